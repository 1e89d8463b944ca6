/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.write;

/** Edits made to a SourceFile after beginTransaction are written to its node's buffer by commit. */
public class SourceTransaction
{
  private final Runnable _commit;

  public SourceTransaction(Runnable commit) { _commit = commit; }

  public void commit() { _commit.run(); }
}
