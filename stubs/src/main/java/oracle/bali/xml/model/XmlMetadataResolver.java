/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import java.net.URL;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import org.w3c.dom.Node;

/** Answers the editor's questions about nodes (here: their small icon) from the metadata. */
public class XmlMetadataResolver {
  private final MetadataEvaluator _evaluator;

  public XmlMetadataResolver(MetadataEvaluator evaluator, AbstractModel model) {
    _evaluator = evaluator;
  }

  protected XmlMetadataResolver createResolver(MetadataEvaluator evaluator, AbstractModel model) {
    return new XmlMetadataResolver(evaluator, model);
  }

  protected String getSmallIconLocationImpl(Node node, XmlKey key) {
    return _evaluator.getMetadata(key, "small-icon");
  }

  /** Loads the location as a class path resource. */
  protected Icon getSmallIconImpl(Node node, XmlKey key) {
    String location = getSmallIconLocationImpl(node, key);
    URL url = location == null ? null : getClass().getClassLoader().getResource(location);
    return url == null ? null : new ImageIcon(url);
  }
}
