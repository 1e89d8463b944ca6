/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;

/** Metadata of one model; the stand-in's metadata does not depend on the grammar. */
public class XmlMetadataEvaluator extends MetadataEvaluator {
  public XmlMetadataEvaluator(MetadataProvider provider, GrammarProvider grammarProvider,
                              GrammarProvider grammarResolver, AbstractModel model) {
    super(provider);
  }
}
