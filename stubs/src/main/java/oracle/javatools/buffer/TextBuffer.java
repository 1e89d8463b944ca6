/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.buffer;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The text of a node, with read and write locks. */
public class TextBuffer
{
  private final StringBuilder _text = new StringBuilder();
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

  public void readLock() { _lock.readLock().lock(); }

  public void readUnlock() { _lock.readLock().unlock(); }

  public void writeLock() { _lock.writeLock().lock(); }

  public void writeUnlock() { _lock.writeLock().unlock(); }

  public int getLength() { return _text.length(); }

  public String getString(int offset, int length) { return _text.substring(offset, offset + length); }

  public void remove(int offset, int length) { _text.delete(offset, offset + length); }

  public void append(char[] text) { _text.append(text); }
}
