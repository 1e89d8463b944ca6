/*
 * Runs XPath queries against DOM nodes from the Oracle XML parser, resolving the ext, ide and jd
 * prefixes through the fixed NS_CTX mapping. selectSingleNode and selectNodes cast the parent to
 * XMLNode, wrap NS_CTX as an NSResolver, and rethrow any XSLException as an unchecked
 * IllegalStateException.
 */
package oracle.jdeveloper.extensiondt;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XPathUtil
{
  private XPathUtil()
  {}
  
  public final static NamespaceContext NS_CTX = new NamespaceContext()
  {
    public String getNamespaceURI(String prefix)
    {
      if ("ext".equals(prefix))
        return "http://jcp.org/jsr/198/extension-manifest";
      if ("ide".equals(prefix))
        return "http://xmlns.oracle.com/ide/extension";
      if ("jd".equals(prefix))
        return "http://xmlns.oracle.com/jdeveloper/1013/extension";
      // Unknown prefixes map to the empty string rather than null.
      return "";
    }

    public String getPrefix(String namespaceURI)
    {
      return null;
    }

    public Iterator getPrefixes(String namespaceURI)
    {
      return null;
    }
  };

  public static Node selectSingleNode(final Node parent, final String xpath)
  {
    // A null parent gives null without running the query.
    if ( parent == null )
      return null;
    try
    {
      // Throws ClassCastException if parent is not an Oracle parser node.
      return ((XMLNode)parent).selectSingleNode(xpath,toNSResolver(NS_CTX));
    }
    catch ( XSLException e )
    {
      throw new IllegalStateException(e);
    }
  }

  public static NodeList selectNodes(final Node parent, final String xpath)
  {
    // A null parent yields a list of length zero, so callers can loop over the result without a
    // null check.
    if ( parent == null )
    {
      return new NodeList()
      {
        @Override
        public int getLength()
        {
          return 0;
        }

        @Override
        public Node item( int index )
        {
          return null;
        }
      };
    }
    try
    {
      return ((XMLNode)parent).selectNodes(xpath,toNSResolver(NS_CTX));
    }
    catch ( XSLException xsle )
    {
      throw new IllegalStateException(xsle);
    }
  }

  private static NSResolver toNSResolver(final NamespaceContext context)
  {
    return new NSResolver()
    {
      public String resolveNamespacePrefix(String prefix)
      {
        return context.getNamespaceURI(prefix);
      }
    };
  }
}
