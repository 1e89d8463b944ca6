/*
 * A metadata resolver that looks up small icons by name in the OracleIcons registry before the
 * default icon loading is tried. The resolver it creates from an evaluator and model is again an
 * XmlMetadataResolverEx, so that resolver has the same icon lookup.
 */
package oracle.jdeveloper.extensiondt.model;

import javax.swing.Icon;

import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.javatools.icons.OracleIcons;

import org.w3c.dom.Node;

final class XmlMetadataResolverEx extends XmlMetadataResolver {
    XmlMetadataResolverEx(final MetadataEvaluator evaluator, final AbstractModel model) {
        super(evaluator, model);
    }

    /**
     * Returns this subclass rather than the base type, so a resolver built here keeps the icon
     * override below.
     */
    protected XmlMetadataResolver createResolver(final MetadataEvaluator evaluator,
            final AbstractModel model) {
        return new XmlMetadataResolverEx(evaluator, model);
    }

    @Override
    protected Icon getSmallIconImpl(final Node node, final XmlKey key) {
        final String imageLocation = getSmallIconLocationImpl(node, key);
        if (imageLocation == null) {
            return null;
        }
        // A location naming a registered icon is served from OracleIcons. Any other location falls
        // through to the superclass loading.
        if (OracleIcons.isKnownIcon(imageLocation)) {
            return OracleIcons.getIcon(imageLocation);
        }
        return super.getSmallIconImpl(node, key);
    }
}
