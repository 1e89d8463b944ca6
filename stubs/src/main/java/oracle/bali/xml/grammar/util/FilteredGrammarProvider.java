/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar.util;

import java.util.ArrayList;
import java.util.List;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;

/** The base provider's grammars that the filter accepts. */
public class FilteredGrammarProvider implements GrammarProvider {
  private final GrammarProvider _base;
  private final GrammarFilter _filter;

  public FilteredGrammarProvider(GrammarProvider base, GrammarFilter filter) {
    _base = base;
    _filter = filter;
  }

  public List<Grammar> getGrammars() {
    List<Grammar> result = new ArrayList<>();
    for (Grammar g : _base.getGrammars())
      if (_filter.accept(g))
        result.add(g);
    return result;
  }
}
