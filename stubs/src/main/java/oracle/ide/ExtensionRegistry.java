/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ElementName;
import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The host's registry. Besides the hooks, it keeps what the manifests' jdeveloper-hook declares:
 * the addin classes (getAddinClassNames) and the actions, id to command class (getActions).
 */
public final class ExtensionRegistry extends javax.ide.extension.ExtensionRegistry
{
  private static final String JDEV_NS = "http://xmlns.oracle.com/jdeveloper/1013/extension";
  private static ExtensionRegistry _registry;

  private final List<String> _addins = new ArrayList<String>();
  private final Map<String, String> _actions = new LinkedHashMap<String, String>();

  private ExtensionRegistry() {}

  public static synchronized ExtensionRegistry getExtensionRegistry()
  {
    if (_registry == null)
    {
      ExtensionRegistry r = new ExtensionRegistry();
      r.addHook(new ElementName(JDEV_NS, "jdeveloper-hook"), r.new JDeveloperHook());
      try
      {
        r.load(ExtensionRegistry.class.getClassLoader());
      }
      catch (Exception e)
      {
        throw new IllegalStateException("Cannot read the extension manifests", e);
      }
      _registry = r;
    }
    return _registry;
  }

  public Collection<ExtensionHook> getAllHooks() { return hooks(); }

  /** The jar (or class directory) holding the extension's manifest. */
  public File getExtensionJAR(Extension extension)
  {
    URL manifest = getManifestURL(extension);
    if ("jar".equals(manifest.getProtocol()))
    {
      String s = manifest.toString();
      return new File(URI.create(s.substring(4, s.indexOf("!/"))));
    }
    return new File(URLFileSystem.getPlatformPathName(URLFileSystem.getParent(URLFileSystem.getParent(manifest))));
  }

  /** The addin class names the manifests list, in order. */
  public List<String> getAddinClassNames() { return Collections.unmodifiableList(_addins); }

  /** The actions the manifests declare: action id to command class name. */
  public Map<String, String> getActions() { return Collections.unmodifiableMap(_actions); }

  private final class JDeveloperHook extends ExtensionHook
  {
    protected void hookElement(String extensionId, Element hook)
    {
      for (Element group : jdevChildren(hook, null))
      {
        for (Element e : jdevChildren(group, "addin"))
          _addins.add(e.getTextContent().trim());
        for (Element e : jdevChildren(group, "action"))
        {
          List<Element> cmd = jdevChildren(e, "command-class");
          if (!cmd.isEmpty())
            _actions.put(e.getAttribute("id"), cmd.get(0).getTextContent().trim());
        }
      }
    }
  }

  private static List<Element> jdevChildren(Element parent, String name)
  {
    List<Element> l = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && JDEV_NS.equals(n.getNamespaceURI()) && (name == null || name.equals(n.getLocalName())))
        l.add((Element) n);
    return l;
  }
}
