/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

/** A node whose content is text; save() writes the buffer to the node's file. */
public class TextNode extends Node
{
  private TextBuffer _buffer;

  public TextNode() {}

  public TextNode(URL url) { super(url); }

  public synchronized TextBuffer acquireTextBuffer()
  {
    if (_buffer == null)
    {
      _buffer = new TextBuffer();
      if (getURL() != null && URLFileSystem.isRegularFile(getURL()))
      {
        try (InputStream in = URLFileSystem.openInputStream(getURL()))
        {
          _buffer.append(new String(in.readAllBytes(), StandardCharsets.UTF_8).toCharArray());
        }
        catch (IOException e)
        {
          throw new IllegalStateException("Cannot read " + getURL(), e);
        }
      }
    }
    return _buffer;
  }

  public void releaseTextBuffer() {}

  /** The buffer's whole text, read under its read lock. */
  public String getText()
  {
    TextBuffer buffer = acquireTextBuffer();
    buffer.readLock();
    try
    {
      return buffer.getString(0, buffer.getLength());
    }
    finally
    {
      buffer.readUnlock();
      releaseTextBuffer();
    }
  }

  protected void saveImpl() throws IOException
  {
    String text = getText();
    java.io.File f = new java.io.File(URLFileSystem.getPlatformPathName(getURL()));
    if (f.getParentFile() != null)
      f.getParentFile().mkdirs();
    try (OutputStream out = Files.newOutputStream(f.toPath()))
    {
      out.write(text.getBytes(StandardCharsets.UTF_8));
    }
  }
}
