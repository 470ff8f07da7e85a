/*
 * Grows its ring with recycled segments as writers ask for room.
 */
package unnamed;

/**
 * Bytes held in a circular list of segments; size counts the readable bytes.
 */
public final class SegmentedBuffer {
  public BufferSegment head;
  public long size;

  /**
   * Returns the tail segment when it has minimumCapacity bytes free, else links a new one in at
   * the tail.
   */
  public BufferSegment writableSegment(int minimumCapacity) {
    // On the first write, a single segment links to itself, so it is both head and tail.
    if (this.head == null) {
      BufferSegment segment = SegmentRecycler.take();
      segment.next = segment.prev = segment;
      return this.head = segment;
    }
    BufferSegment tail = this.head.prev;
    // Only the room after the tail's limit counts: a tail with limit 8000 takes 192 more bytes but
    // not 193.
    if (tail.limit + minimumCapacity <= 8192) {
      return tail;
    }
    BufferSegment segment = SegmentRecycler.take();
    segment.prev = tail;
    segment.next = this.head;
    tail.next = segment;
    this.head.prev = segment;
    return segment;
  }
}
