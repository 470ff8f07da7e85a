/*
 * Pull-style byte input: callers ask read for up to byteCount bytes and stop at -1.
 */
package unnamed;

import java.io.Closeable;

/**
 * A source of bytes read into a SegmentedBuffer.
 */
public interface ByteSource extends Closeable {
  /**
   * Reads at most byteCount bytes into sink and returns how many were read, or -1 at the end.
   */
  long read(long byteCount, SegmentedBuffer sink);

  Deadline timeout();
}
