/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar;

public class GrammarException extends Exception {
  public GrammarException(String message, Throwable cause) { super(message, cause); }
}
