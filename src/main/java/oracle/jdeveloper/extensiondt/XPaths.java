/*
 * Holds XPath expressions for reading fields of an extension manifest. Each path starts at the
 * ext:extension element, so it must be evaluated from that element's parent, such as the document
 * node, with the ext and ide prefixes resolved as XPathUtil.NS_CTX maps them.
 */
package oracle.jdeveloper.extensiondt;

public final class XPaths
{
  private XPaths()
  {}

  public static final String XPATH_EXTENSION = "ext:extension";
  /**
   * Paths ending in an @ step select an attribute node rather than an element.
   */
  public static final String XPATH_ID        = "ext:extension/@id";
  public static final String XPATH_NAME      = "ext:extension/ext:name";
  public static final String XPATH_OWNER     = "ext:extension/ext:owner";
  public static final String XPATH_VERSION   = "ext:extension/@version";
  
  public static final String XPATH_ESDK_VERSION = "ext:extension/@esdk-version";
  public static final String XPATH_CLASSPATH = "ext:extension/ext:classpaths/ext:classpath";
  public static final String XPATH_IMPORT    = "ext:extension/ext:dependencies/ext:import";
  
  public static final String XPATH_RSBUNDLE_CLASS = "ext:extension/@rsbundle-class";
  /**
   * Selects the schema-location attribute of every hook-handler, which can match several nodes.
   */
  public static final String XPATH_HOOK_HANDLER_SCHEMAS = "ext:extension/ext:hooks/ext:hook-handler-hook/ext:hook-handler/@schema-location";

  // Manifest / design data hooks.
  public static final String XPATH_PLATFORM_INFO = "ext:extension/ext:platform-info";
  
  // Feature hook values.
  public static final String XPATH_FEATURE_HOOK = "ext:extension/ext:hooks/ext:feature-hook";
  /**
   * Each feature-hook child path repeats the full route from ext:extension, so it works alone from
   * the document.
   */
  public static final String XPATH_FEATURE_LICENSE = "ext:extension/ext:hooks/ext:feature-hook/ext:license";
  public static final String XPATH_FEATURE_COPYRIGHT = "ext:extension/ext:hooks/ext:feature-hook/ext:copyright";
  public static final String XPATH_FEATURE_ICONPATH = "ext:extension/ext:hooks/ext:feature-hook/ext:iconpath";
  public static final String XPATH_FEATURE_DESCRIPTION = "ext:extension/ext:hooks/ext:feature-hook/ext:description";
  public static final String XPATH_FEATURE_OPTIONAL = "ext:extension/ext:hooks/ext:feature-hook/ext:optional";
  public static final String XPATH_FEATURE_PARTOF = "ext:extension/ext:hooks/ext:feature-hook/ext:part-of";
  
  // IDE product-hook values 
  static final String XPATH_PRODUCT_NAME = "ext:extension/ext:hooks/ide:product-hook/@name";
  static final String XPATH_PRODUCT_ICON = "ext:extension/ext:hooks/ide:product-hook/@icon";

}
