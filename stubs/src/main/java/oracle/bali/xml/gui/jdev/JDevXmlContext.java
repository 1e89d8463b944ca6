/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;
import oracle.javatools.buffer.TextBuffer;

/** The XML context of one IDE text node: it reads and writes the node's text buffer. */
public class JDevXmlContext extends XmlContext {
  private final TextNode _node;
  private final Context _ideContext;

  public JDevXmlContext(TextNode node, Context ideContext) {
    _node = node;
    _ideContext = new Context(ideContext);
  }

  public TextNode getIdeDocument() { return _node; }

  public Project getProject() { return _ideContext.getProject(); }

  public Workspace getWorkspace() { return _ideContext.getWorkspace(); }

  protected String readText() {
    return _node.getText();
  }

  protected void writeText(String text) {
    TextBuffer buffer = _node.acquireTextBuffer();
    buffer.writeLock();
    try {
      buffer.remove(0, buffer.getLength());
      buffer.append(text.toCharArray());
    } finally {
      buffer.writeUnlock();
      _node.releaseTextBuffer();
    }
    _node.markDirty(true);
  }
}
