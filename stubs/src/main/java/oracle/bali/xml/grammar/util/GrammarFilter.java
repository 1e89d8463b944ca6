/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar.util;

import oracle.bali.xml.grammar.Grammar;

public interface GrammarFilter {
  boolean accept(Grammar grammar);
}
