/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {
  public XmlCommitException(String message, Throwable cause) { super(message, cause); }
}
