/*
 * Reference-counts a RandomAccessFile among FileRangeSource readers. source increments openCount
 * under the lock. close marks the handle closed and closes the file right away only if no source
 * is open.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A file shared by several FileRangeSource objects. The file closes once the handle is closed and
 * no source is open.
 */
public final class RandomAccessHandle implements Closeable {
  public final RandomAccessFile file;
  public final ReentrantLock lock = new ReentrantLock();
  public int openCount;
  public boolean closed;

  public RandomAccessHandle(RandomAccessFile file) {
    this.file = file;
  }

  /**
   * Opens a source that reads from position. Fails once the handle is closed.
   */
  public FileRangeSource source(long position) {
    this.lock.lock();
    try {
      if (this.closed) {
        // stateFailed throws, so openCount is never raised for a closed handle.
        Checks.stateFailed("closed");
      }
      this.openCount++;
    } finally {
      this.lock.unlock();
    }
    return new FileRangeSource(this, position);
  }

  @Override
  public void close() throws IOException {
    this.lock.lock();
    try {
      if (this.closed) {
        // A second close does nothing.
        return;
      }
      this.closed = true;
      if (this.openCount != 0) {
        // With sources still open, the file stays open for them.
        return;
      }
    } finally {
      this.lock.unlock();
    }
    synchronized (this) {
      this.file.close();
    }
  }
}
