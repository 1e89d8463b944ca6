/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.feedback;

public final class FeedbackManager
{
  private FeedbackManager() {}

  public static void reportException(Throwable t) { t.printStackTrace(); }
}
