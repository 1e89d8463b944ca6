/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.util.DomUtils;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A DOM with read/write locks, transactions and listeners. A transaction keeps a copy of the DOM
 * to restore on abort; its commit writes the DOM's text out (writeText) and tells the listeners.
 */
public abstract class AbstractModel {
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
  private final List<XmlModelListener> _listeners = new CopyOnWriteArrayList<>();
  private int _depth;
  private boolean _writeLocked;
  private Document _snapshot;
  private String _before;

  public abstract DomModel getDomModel();

  public Document getDocument() { return getDomModel().getDocument(); }

  /** Writes the committed DOM's text to where the model came from. */
  protected abstract void writeText(String text);

  public void insertNode(Node node, DomPosition position) throws XmlCommitException {
    try {
      DomUtils.insertNodeAtPosition(position, node);
    } catch (DOMException e) {
      throw new XmlCommitException("Cannot insert " + node.getNodeName() + ": " + e.getMessage(), e);
    }
  }

  public void acquireReadLock() { _lock.readLock().lock(); }

  public void releaseReadLock() { _lock.readLock().unlock(); }

  public void addModelListener(XmlModelListener l) {
    _listeners.add(l);
    l.listenerAttached(new XmlModelEvent(this, false));
  }

  public void removeModelListener(XmlModelListener l) {
    if (_listeners.remove(l))
      l.listenerDetached(new XmlModelEvent(this, false));
  }

  /** Starts a (possibly nested) transaction; the outermost one takes the write lock. */
  public void beginTransaction() {
    if (_depth == 0 && _lock.getReadHoldCount() == 0) {
      _lock.writeLock().lock();
      _writeLocked = true;
    }
    if (_depth++ == 0) {
      _before = toText(getDocument());
      _snapshot = (Document)getDocument().cloneNode(true);
    }
  }

  public void commitTransaction() {
    if (--_depth > 0)
      return;
    String after = toText(getDocument());
    boolean changed = !after.equals(_before);
    try {
      if (changed)
        writeText(after);
    } finally {
      end();
    }
    XmlModelEvent event = new XmlModelEvent(this, changed);
    for (XmlModelListener l : _listeners) {
      if (changed)
        l.modelChanged(event);
      else
        l.noChange(event);
    }
  }

  /** Ends the transaction (all of it, if nested) and puts the DOM back as it was at its start. */
  public void abortTransaction() {
    Document doc = getDocument();
    while (doc.getFirstChild() != null)
      doc.removeChild(doc.getFirstChild());
    for (Node n = _snapshot.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() != Node.DOCUMENT_TYPE_NODE)
        doc.appendChild(doc.importNode(n, true));
    _depth = 0;
    end();
  }

  private void end() {
    _snapshot = null;
    _before = null;
    if (_writeLocked) {
      _writeLocked = false;
      _lock.writeLock().unlock();
    }
  }

  /** The document as indented XML text (whitespace-only text is re-indented). */
  static String toText(Document doc) {
    if (doc.getDocumentElement() == null && doc.getFirstChild() == null)
      return "";
    Document copy = (Document)doc.cloneNode(true);
    stripWhitespace(copy);
    copy.setXmlStandalone(true);
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      StringWriter out = new StringWriter();
      t.transform(new DOMSource(copy), new StreamResult(out));
      return out.toString().replaceFirst("\\?><", "?>\n<");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static void stripWhitespace(Node node) {
    for (Node n = node.getFirstChild(); n != null;) {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
        node.removeChild(n);
      else
        stripWhitespace(n);
      n = next;
    }
  }
}
