/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.metadata;

public class MetadataEvaluator {
  private final MetadataProvider _provider;

  public MetadataEvaluator(MetadataProvider provider) { _provider = provider; }

  /** The provider's value, null when there is no provider or no value. */
  public String getMetadata(XmlKey key, String name) {
    return _provider == null ? null : _provider.getMetadata(key, name);
  }
}
