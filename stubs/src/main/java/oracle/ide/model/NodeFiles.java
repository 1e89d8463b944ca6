/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Reads and writes the XML files of projects and workspaces. */
final class NodeFiles
{
  private NodeFiles() {}

  static Document newDocument(String rootName) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      doc.appendChild(doc.createElement(rootName));
      return doc;
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }

  /** The root element of the file at url, or null when there is no file. */
  static Element read(URL url)
  {
    if (url == null || !URLFileSystem.isRegularFile(url))
      return null;
    try (InputStream in = URLFileSystem.openInputStream(url))
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read " + url, e);
    }
  }

  static void write(URL url, Document doc) throws IOException
  {
    File f = new File(URLFileSystem.getPlatformPathName(url));
    if (f.getParentFile() != null)
      f.getParentFile().mkdirs();
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(f));
    }
    catch (Exception e)
    {
      throw new IOException("Cannot write " + url, e);
    }
  }
}
