/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.TextNode;

public class JavaSourceNode extends TextNode
{
  public JavaSourceNode() {}

  public JavaSourceNode(URL url) { super(url); }
}
