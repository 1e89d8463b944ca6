/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.metadata;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import oracle.bali.xml.grammar.QualifiedName;
import org.w3c.dom.Node;

public final class ImmutableXmlKey implements XmlKey {
  private final List<QualifiedName> _path;
  private final QualifiedName _attribute;

  private ImmutableXmlKey(QualifiedName[] path, QualifiedName attribute) {
    _path = Collections.unmodifiableList(Arrays.asList(path.clone()));
    _attribute = attribute;
  }

  public static XmlKey createElementKey(QualifiedName element) {
    return new ImmutableXmlKey(new QualifiedName[] { element }, null);
  }

  public static XmlKey createElementKey(QualifiedName[] path) {
    return new ImmutableXmlKey(path, null);
  }

  /** The attribute has no namespace. */
  public static XmlKey createAttributeKey(QualifiedName element, String attribute) {
    return new ImmutableXmlKey(new QualifiedName[] { element },
                               QualifiedName.getQualifiedName(null, attribute));
  }

  public List<QualifiedName> getElementQNamePath() { return _path; }

  public QualifiedName getElementQName() { return _path.get(_path.size() - 1); }

  public QualifiedName getAttributeQName() { return _attribute; }

  public short getNodeType() { return _attribute == null ? Node.ELEMENT_NODE : Node.ATTRIBUTE_NODE; }

  public String getNamespace() { return (_attribute == null ? getElementQName() : _attribute).getNamespace(); }

  public String getLocalName() { return (_attribute == null ? getElementQName() : _attribute).getName(); }
}
