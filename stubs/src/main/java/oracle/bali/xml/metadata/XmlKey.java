/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.metadata;

import java.util.List;
import oracle.bali.xml.grammar.QualifiedName;

/** Addresses an element (by its path of names from the root) or an attribute of such an element. */
public interface XmlKey {
  List<QualifiedName> getElementQNamePath();

  QualifiedName getElementQName();

  /** Null for an element key. */
  QualifiedName getAttributeQName();

  /** Node.ELEMENT_NODE or Node.ATTRIBUTE_NODE. */
  short getNodeType();

  String getNamespace();

  String getLocalName();
}
