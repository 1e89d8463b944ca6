/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.metadata;

/** Editor metadata for the nodes a key addresses (the stand-in host registers none). */
public interface MetadataProvider {
  String getMetadata(XmlKey key, String name);
}
