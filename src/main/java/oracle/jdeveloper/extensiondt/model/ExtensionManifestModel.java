/*
 * An XML model whose metadata resolver is the icon-aware XmlMetadataResolverEx. That resolver is
 * built over an evaluator that combines the metadata provider with the grammar provider and
 * grammar resolver from this model's context.
 */
package oracle.jdeveloper.extensiondt.model;

import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlMetadataEvaluator;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;

final class ExtensionManifestModel extends XmlModel {
    ExtensionManifestModel() {
        // Passes a null metadata provider to the base model.
        super(null);
    }

    ExtensionManifestModel(final MetadataProvider provider) {
        super(provider);
    }

    /**
     * Uses this model's own context, so the evaluator sees the same grammars the model uses.
     */
    protected XmlMetadataResolver createMetadataResolver(final MetadataProvider provider) {
        final MetadataEvaluator evaluator =
                new XmlMetadataEvaluator(provider,
                        getContext().getGrammarProvider(),
                        getContext().getGrammarResolver(), this);
        return new XmlMetadataResolverEx(evaluator, this);
    }
}
