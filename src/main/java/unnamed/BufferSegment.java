/*
 * Fixed 8192-byte block and its links in a SegmentedBuffer's ring; readers consume from pos and
 * writers append at limit.
 */
package unnamed;

/**
 * A segment of a SegmentedBuffer: bytes from pos to limit of data are readable. Segments form a
 * circular list, so a buffer's head.prev is its tail.
 */
public final class BufferSegment {
  public final byte[] data = new byte[8192];
  public int pos;
  public int limit;
  public BufferSegment next;
  public BufferSegment prev;

  /**
   * Unlinks this segment and returns the one after it, or null when it was alone.
   */
  public BufferSegment pop() {
    // Computed before unlinking, because a lone segment points at itself and would otherwise come
    // back as its own successor.
    BufferSegment result = this.next != this ? this.next : null;
    this.prev.next = this.next;
    this.next.prev = this.prev;
    this.next = null;
    this.prev = null;
    return result;
  }
}
