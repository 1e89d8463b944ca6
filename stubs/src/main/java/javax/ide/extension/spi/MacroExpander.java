/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.extension.spi;

/** Replaces ${name} by getMacroValue(name); a null value leaves the text as written. */
public abstract class MacroExpander
{
  protected abstract String getMacroValue(String name);

  public String substituteMacros(String text)
  {
    if (text == null)
      return null;
    StringBuilder sb = new StringBuilder();
    int pos = 0;
    while (true)
    {
      int start = text.indexOf("${", pos);
      int end = start < 0 ? -1 : text.indexOf('}', start + 2);
      if (end < 0)
        break;
      String value = getMacroValue(text.substring(start + 2, end));
      sb.append(text, pos, start).append(value != null ? value : text.substring(start, end + 1));
      pos = end + 1;
    }
    return sb.append(text.substring(pos)).toString();
  }
}
