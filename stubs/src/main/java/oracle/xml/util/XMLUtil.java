/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.xml.util;

public final class XMLUtil {
  private XMLUtil() {}

  /** True for a character allowed in an XML name (XML 1.0, fifth edition). */
  public static boolean isNameChar(char c) {
    return c == ':' || c == '_' || c == '-' || c == '.' || c == 0xB7
        || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
        || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x37D)
        || (c >= 0x37F && c <= 0x1FFF) || c == 0x200C || c == 0x200D
        || (c >= 0x203F && c <= 0x2040) || (c >= 0x2070 && c <= 0x218F)
        || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
        || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD)
        || (c >= 0x300 && c <= 0x36F);
  }
}
