/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.extension;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads each META-INF/extension.xml on the class path: extensions, hook handlers and hooks. */
public abstract class ExtensionRegistry
{
  public static final String MANIFEST_NS = "http://jcp.org/jsr/198/extension-manifest";

  private final Map<String, Extension> _extensions = new LinkedHashMap<String, Extension>();
  private final Map<ElementName, ExtensionHook> _hooks = new LinkedHashMap<ElementName, ExtensionHook>();

  public static ExtensionRegistry getExtensionRegistry() { return oracle.ide.ExtensionRegistry.getExtensionRegistry(); }

  public ExtensionHook getHook(ElementName name) { return _hooks.get(name); }

  public Extension findExtension(String id) { return _extensions.get(id); }

  protected Collection<ExtensionHook> hooks() { return Collections.unmodifiableCollection(_hooks.values()); }

  protected URL getManifestURL(Extension extension) { return extension._manifest; }

  protected void addHook(ElementName name, ExtensionHook hook) { _hooks.put(name, hook); }

  /** Reads the manifests: first every hook-handler, then every hook element of a known name. */
  protected void load(ClassLoader loader) throws Exception
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    List<Element> roots = new ArrayList<Element>();
    for (URL url : Collections.list(loader.getResources("META-INF/extension.xml")))
    {
      Document doc;
      try (InputStream in = url.openStream())
      {
        doc = dbf.newDocumentBuilder().parse(in);
      }
      Element root = doc.getDocumentElement();
      Extension ext = new Extension(root.getAttribute("id"), url);
      _extensions.put(ext.getID(), ext);
      roots.add(root);
      for (Element handler : children(child(child(root, "hooks"), "hook-handler-hook"), "hook-handler"))
      {
        ElementName name = new ElementName(handler.getAttribute("namespace"), handler.getAttribute("tag-name"));
        if (_hooks.containsKey(name))
          continue;
        ExtensionHook hook = (ExtensionHook) Class.forName(handler.getAttribute("handler-class"), true, loader)
          .getConstructor().newInstance();
        hook._provider = ext.getID();
        hook._schemaLocation = handler.hasAttribute("schema-location") ? handler.getAttribute("schema-location") : null;
        _hooks.put(name, hook);
      }
    }
    for (Element root : roots)
    {
      for (Element e : children(child(root, "hooks"), null))
      {
        ExtensionHook hook = _hooks.get(new ElementName(e.getNamespaceURI(), e.getLocalName()));
        if (hook != null)
          hook.hookElement(root.getAttribute("id"), e);
      }
    }
  }

  private static Element child(Element parent, String name)
  {
    List<Element> l = children(parent, name);
    return l.isEmpty() ? null : l.get(0);
  }

  /** The child elements of parent in the manifest namespace with that name (any when name is null). */
  protected static List<Element> children(Element parent, String name)
  {
    List<Element> l = new ArrayList<Element>();
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && (name == null
          || (name.equals(n.getLocalName()) && MANIFEST_NS.equals(n.getNamespaceURI()))))
        l.add((Element) n);
    }
    return l;
  }
}
