/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar;

import java.util.List;

public interface GrammarProvider {
  List<Grammar> getGrammars();
}
