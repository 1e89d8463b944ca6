/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.net.URLFileSystem;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.model.JavaSourceNode;

/** One node per URL (until uncache), its class picked by the recognizers. */
public final class NodeFactory
{
  private static final Map<String, Node> _nodes = new HashMap<String, Node>();

  private NodeFactory() {}

  public static Node findOrCreate(URL url) throws IllegalAccessException, InstantiationException
  {
    return findOrCreate(Node.class, url);
  }

  /** A cached node of the type, else a new node of the recognized class if it is one, else of type. */
  public static <T extends Node> T findOrCreate(Class<T> type, URL url)
    throws IllegalAccessException, InstantiationException
  {
    synchronized (_nodes)
    {
      Node node = _nodes.get(url.toString());
      if (!type.isInstance(node))
      {
        Class<?> recognized = recognize(url);
        Class<?> c = type.isAssignableFrom(recognized) ? recognized : type;
        try
        {
          node = (Node) c.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
          throw (InstantiationException) new InstantiationException(c.getName()).initCause(e);
        }
        node.setURL(url);
        _nodes.put(url.toString(), node);
      }
      return type.cast(node);
    }
  }

  public static Node findOrCreateOrFail(URL url) { return findOrCreateOrFail(Node.class, url); }

  public static <T extends Node> T findOrCreateOrFail(Class<T> type, URL url)
  {
    try
    {
      return findOrCreate(type, url);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalStateException("Cannot create a node for " + url, e);
    }
  }

  public static void uncache(URL url)
  {
    synchronized (_nodes)
    {
      _nodes.remove(String.valueOf(url));
    }
  }

  private static Class<?> recognize(URL url)
  {
    String suffix = URLFileSystem.getSuffix(url).toLowerCase();
    switch (suffix)
    {
      case ".jpr":
        return Project.class;
      case ".jws":
        return Workspace.class;
      case ".java":
        return JavaSourceNode.class;
      case ".xml":
        Class<?> c = recognizeXml(url);
        return c != null ? c : XMLSourceNode.class;
      default:
        return TextNode.class;
    }
  }

  /** The class mapped to the root element of an existing XML file. */
  private static Class<?> recognizeXml(URL url)
  {
    if (!URLFileSystem.isRegularFile(url))
      return null;
    try (InputStream in = URLFileSystem.openInputStream(url))
    {
      XMLInputFactory f = XMLInputFactory.newInstance();
      f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
      XMLStreamReader r = f.createXMLStreamReader(in);
      while (r.hasNext())
      {
        if (r.next() == XMLStreamConstants.START_ELEMENT)
          return XMLRecognizer.findClass(r.getNamespaceURI(), r.getLocalName());
      }
    }
    catch (Exception e)
    {
      // Not well-formed: a plain XML node.
    }
    return null;
  }
}
