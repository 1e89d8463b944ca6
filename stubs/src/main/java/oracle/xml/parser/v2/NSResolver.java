/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.xml.parser.v2;

public interface NSResolver {
  String resolveNamespacePrefix(String prefix);
}
