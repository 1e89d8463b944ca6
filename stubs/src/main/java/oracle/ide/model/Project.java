/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A project file (.jpr) holding the project's properties. */
public class Project extends Node implements PropertyStorage, DataContainer
{
  private HashStructure _properties;

  public Project() {}

  public Project(URL url) { super(url); }

  public synchronized HashStructure getProperties()
  {
    if (_properties == null)
    {
      Element root = NodeFiles.read(getURL());
      _properties = root == null ? HashStructure.newInstance() : HashStructure.load(root);
    }
    return _properties;
  }

  protected void openImpl() { getProperties(); }

  protected void saveImpl() throws IOException
  {
    Document doc = NodeFiles.newDocument("project");
    getProperties().store(doc.getDocumentElement());
    NodeFiles.write(getURL(), doc);
  }
}
