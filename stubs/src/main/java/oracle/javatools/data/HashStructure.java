/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** A nested string-keyed store of strings, booleans, URLs, lists and child structures. */
public class HashStructure
{
  private final Map<String, Object> _map = new LinkedHashMap<String, Object>();

  public static HashStructure newInstance() { return new HashStructure(); }

  public String getString(String key)
  {
    Object o = _map.get(key);
    return o == null ? null : o.toString();
  }

  public String getString(String key, String defaultValue)
  {
    String s = getString(key);
    return s == null ? defaultValue : s;
  }

  public void putString(String key, String value) { _map.put(key, value); }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    String s = getString(key);
    return s == null ? defaultValue : Boolean.parseBoolean(s);
  }

  public void putBoolean(String key, boolean value) { _map.put(key, String.valueOf(value)); }

  public URL getURL(String key)
  {
    Object o = _map.get(key);
    if (o == null || o instanceof URL)
      return (URL) o;
    try
    {
      return new URL(o.toString());
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  public URL getURL(String key, URL defaultValue)
  {
    URL u = getURL(key);
    return u == null ? defaultValue : u;
  }

  public void putURL(String key, URL value) { _map.put(key, value); }

  public HashStructure getHashStructure(String key)
  {
    Object o = _map.get(key);
    return o instanceof HashStructure ? (HashStructure) o : null;
  }

  public HashStructure getOrCreateHashStructure(String key)
  {
    HashStructure hs = getHashStructure(key);
    if (hs == null)
      putHashStructure(key, hs = new HashStructure());
    return hs;
  }

  public void putHashStructure(String key, HashStructure value) { _map.put(key, value); }

  /** A repeated key holds a list; a single value gives a one-element list. */
  @SuppressWarnings("rawtypes")
  public List getAsList(String key)
  {
    Object o = _map.get(key);
    if (o == null)
      return null;
    return o instanceof List ? (List) o : Collections.singletonList(o);
  }

  public int size() { return _map.size(); }

  public Set<String> keySet() { return _map.keySet(); }

  public boolean containsKey(String key) { return _map.containsKey(key); }

  public Object remove(String key) { return _map.remove(key); }

  public void clear() { _map.clear(); }

  /** Adds a manifest element: attributes and child elements become keys, repeated keys a list. */
  public void addElement(Element e)
  {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr a = (Attr) attrs.item(i);
      if (!a.getName().startsWith("xmlns"))
        add(a.getLocalName() != null ? a.getLocalName() : a.getName(), a.getValue());
    }
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element c = (Element) n;
      String key = c.getLocalName() != null ? c.getLocalName() : c.getNodeName();
      if (c.getAttributes().getLength() == 0 && !hasChildElement(c))
        add(key, c.getTextContent().trim());
      else
      {
        HashStructure child = new HashStructure();
        child.addElement(c);
        add(key, child);
      }
    }
  }

  private static boolean hasChildElement(Element e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE)
        return true;
    return false;
  }

  @SuppressWarnings("unchecked")
  private void add(String key, Object value)
  {
    Object old = _map.get(key);
    if (old == null)
      _map.put(key, value);
    else if (old instanceof List)
      ((List<Object>) old).add(value);
    else
    {
      List<Object> l = new ArrayList<Object>();
      l.add(old);
      l.add(value);
      _map.put(key, l);
    }
  }

  /** Writes the entries under parent, in the form load() reads (the stand-in's project files). */
  public void store(Element parent)
  {
    for (Map.Entry<String, Object> e : _map.entrySet())
      parent.appendChild(toElement(parent.getOwnerDocument(), e.getKey(), e.getValue()));
  }

  /**
   * Each entry becomes a hash, list, url or value element with its key in a k attribute and its
   * value in v, and a URL is written as its whole spec. The IDE's own project files name keys with
   * n and keep URLs as path attributes relative to the file, so what this stub writes does not
   * follow that layout.
   */
  private static Element toElement(Document doc, String key, Object value)
  {
    Element e;
    if (value instanceof HashStructure)
      ((HashStructure) value).store(e = doc.createElement("hash"));
    else if (value instanceof List)
    {
      e = doc.createElement("list");
      for (Object o : (List<?>) value)
        e.appendChild(toElement(doc, null, o));
    }
    else
    {
      e = doc.createElement(value instanceof URL ? "url" : "value");
      e.setAttribute("v", String.valueOf(value));
    }
    if (key != null)
      e.setAttribute("k", key);
    return e;
  }

  public static HashStructure load(Element parent)
  {
    HashStructure hs = new HashStructure();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE)
        hs._map.put(((Element) n).getAttribute("k"), fromElement((Element) n));
    return hs;
  }

  private static Object fromElement(Element e)
  {
    switch (e.getTagName())
    {
      case "hash":
        return load(e);
      case "list":
        List<Object> l = new ArrayList<Object>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
          if (n.getNodeType() == Node.ELEMENT_NODE)
            l.add(fromElement((Element) n));
        return l;
      case "url":
        try
        {
          return new URL(e.getAttribute("v"));
        }
        catch (MalformedURLException ex)
        {
          throw new IllegalArgumentException(ex);
        }
      default:
        return e.getAttribute("v");
    }
  }
}
