/*
 * Process-wide, synchronized pool of at most eight segments. recycle resets a segment's bounds and
 * keeps it only while there is room. take reuses the most recently kept segment or allocates a new
 * one.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps a few emptied segments for reuse.
 */
public final class SegmentRecycler {
  private static final int MAX_KEPT = 8;
  private static final ArrayDeque<BufferSegment> kept = new ArrayDeque<>();

  public static synchronized void recycle(BufferSegment segment) {
    if (kept.size() < MAX_KEPT) {
      segment.pos = 0;
      segment.limit = 0;
      kept.push(segment);
    }
  }

  /**
   * Returns a kept segment, or a new one when none is kept.
   */
  public static synchronized BufferSegment take() {
    BufferSegment segment = kept.poll();
    return segment != null ? segment : new BufferSegment();
  }
}
