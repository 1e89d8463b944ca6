/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A workspace file (.jws): its properties and the projects it holds. */
public class Workspace extends Node implements PropertyStorage
{
  private HashStructure _properties;
  private final List<oracle.ide.model.Element> _children = new ArrayList<oracle.ide.model.Element>();

  public Workspace() {}

  public Workspace(URL url) { super(url); }

  private synchronized void load()
  {
    if (_properties != null)
      return;
    Element root = NodeFiles.read(getURL());
    _properties = HashStructure.newInstance();
    if (root == null)
      return;
    NodeList props = root.getElementsByTagName("properties");
    if (props.getLength() > 0)
      _properties = HashStructure.load((Element) props.item(0));
    // Projects are read from project elements whose href is resolved against the workspace's
    // directory, a layout of this stub's own. The IDE's .jws files list their children as hashes
    // holding a url entry with a path attribute.
    NodeList projects = root.getElementsByTagName("project");
    for (int i = 0; i < projects.getLength(); i++)
    {
      URL url = URLFactory.newURL(URLFileSystem.getParent(getURL()), ((Element) projects.item(i)).getAttribute("href"));
      _children.add(NodeFactory.findOrCreateOrFail(url));
    }
  }

  public HashStructure getProperties()
  {
    load();
    return _properties;
  }

  public Iterator<oracle.ide.model.Element> getChildren()
  {
    load();
    return new ArrayList<oracle.ide.model.Element>(_children).iterator();
  }

  public boolean add(oracle.ide.model.Element child)
  {
    load();
    return !_children.contains(child) && _children.add(child);
  }

  public boolean remove(oracle.ide.model.Element child)
  {
    load();
    return _children.remove(child);
  }

  protected void openImpl() { load(); }

  protected void saveImpl() throws IOException
  {
    load();
    Document doc = NodeFiles.newDocument("workspace");
    Element props = doc.createElement("properties");
    doc.getDocumentElement().appendChild(props);
    _properties.store(props);
    for (oracle.ide.model.Element child : _children)
    {
      if (child instanceof Node && ((Node) child).getURL() != null)
      {
        Element e = doc.createElement("project");
        e.setAttribute("href", URLFileSystem.toRelativeSpec(((Node) child).getURL(), URLFileSystem.getParent(getURL())));
        doc.getDocumentElement().appendChild(e);
      }
    }
    NodeFiles.write(getURL(), doc);
  }
}
