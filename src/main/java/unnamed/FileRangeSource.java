/*
 * Streams bytes from a file shared through a RandomAccessHandle into a SegmentedBuffer, starting
 * at a given offset and advancing its own position after each successful read. Several sources can
 * share one handle: every seek and read is synchronized on the handle, so each source keeps an
 * independent offset. close decrements the handle's open count under its lock and closes the
 * underlying file only when that count reaches zero and the handle is already marked closed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileRangeSource implements ByteSource {
  public final RandomAccessHandle fileHandle;
  /**
   * Set by the first close; read then reports a "closed" state failure.
   */
  public boolean closed;
  public long position = 0;

  public FileRangeSource(RandomAccessHandle fileHandle, long position) {
    this.fileHandle = fileHandle;
    this.position = position;
  }

  @Override
  public final Deadline timeout() {
    return Deadline.NONE;
  }

  @Override
  public final void close() throws IOException {
    RandomAccessHandle handle = this.fileHandle;
    // Makes close idempotent, so each source decrements openCount at most once.
    if (this.closed) {
      return;
    }
    this.closed = true;
    ReentrantLock lock = handle.lock;
    lock.lock();
    try {
      handle.openCount--;
      // Other sources still hold the handle, so the file stays open.
      if (handle.openCount != 0) {
        return;
      }
      // The handle's owner has not closed it yet, so the file stays open for later sources.
      if (!handle.closed) {
        return;
      }
    } finally {
      lock.unlock();
    }
    // Closed after the lock is released, but synchronized on the handle like reads, so it cannot
    // interleave with a seek and read pair.
    synchronized (handle) {
      handle.file.close();
    }
  }

  @Override
  public final long read(long byteCount, SegmentedBuffer sink) {
    try {
      // Throws NullPointerException for a null sink before any state is checked.
      sink.getClass();
      if (!this.closed) {
        RandomAccessHandle handle = this.fileHandle;
        long start = this.position;
        if (byteCount < 0) {
          Checks.argumentFailed("byteCount < 0: ", byteCount);
          return 0;
        }
        // Exclusive end offset; for example, start 100 and byteCount 10 give end 110.
        long end = byteCount + start;
        long offset = start;
        long result;
        while (true) {
          if (offset < end) {
            BufferSegment segment = sink.writableSegment(1);
            byte[] data = segment.data;
            int limit = segment.limit;
            // Fills at most the free room of an 8192-byte segment; with start 100, byteCount 10
            // and segment limit 8190, toRead is min(10, 2) = 2, and the next loop pass takes the
            // remaining 8 into a new segment.
            int toRead = (int) Math.min(end - offset, 8192 - limit);
            int bytesRead;
            synchronized (handle) {
              // Seeks before every chunk because other sources sharing the handle move the file
              // pointer.
              handle.file.seek(offset);
              bytesRead = 0;
              while (bytesRead < toRead) {
                int read = handle.file.read(data, limit + bytesRead, toRead - bytesRead);
                if (read != -1) {
                  bytesRead += read;
                  continue;
                }
                // Becomes -1 only when end of file comes before any byte of this chunk; a partly
                // filled chunk keeps its count.
                if (bytesRead == 0) {
                  bytesRead = -1;
                }
                break;
              }
            }
            if (bytesRead != -1) {
              segment.limit += bytesRead;
              offset += bytesRead;
              sink.size += bytesRead;
              continue;
            }
            // Nothing was read: give back an empty segment
            if (segment.pos == segment.limit) {
              sink.head = segment.pop();
              SegmentRecycler.recycle(segment);
            }
            // End of file at the first byte returns -1; otherwise the bytes gathered so far are
            // returned.
            if (start == offset) {
              result = -1;
              break;
            }
          }
          result = offset - start;
          break;
        }
        if (result != -1) {
          this.position += result;
        }
        return result;
      }
      Checks.stateFailed("closed");
      return 0;
    } catch (Throwable thrown) {
      // Any Throwable, including an IOException from seek or read, propagates unchanged even
      // though read declares none.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked I/O exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
