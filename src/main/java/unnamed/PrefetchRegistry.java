/*
 * Fills positions with the items to prepare ahead of a scroll; count tells how many (position,
 * distance) pairs are valid. A nested list gets its first two items at distance zero. Any other
 * list gets one position beyond the edge it is scrolling toward.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The positions of a RecyclerView to prefetch, as (position, distance) pairs in positions.
 */
public final class PrefetchRegistry {
  private static final int NESTED_ITEM_COUNT = 2;
  public int prefetchDx;
  public int prefetchDy;
  public int count;
  /**
   * Sized for the most pairs ever added: two for a nested list, one otherwise.
   */
  public int[] positions = new int[NESTED_ITEM_COUNT * 2];

  /**
   * For a nested list collects its first items; else the item next to the attached ones in the
   * vertical scroll direction, with its distance from the view's edge.
   */
  public void collectPositions(RecyclerView recyclerView, boolean nested) {
    // Reset first, so a call that returns early leaves no stale pairs.
    this.count = 0;
    ItemAdapter adapter = recyclerView.mAdapter;
    if (adapter == null || recyclerView.mLayout == null) {
      return;
    }
    if (nested) {
      for (int i = 0; i < Math.min(NESTED_ITEM_COUNT, adapter.getItemCount()); i++) {
        add(i, 0);
      }
      return;
    }
    int childCount = recyclerView.mChildHelper.unfilteredChildCount();
    // With no vertical scroll there is no direction to look ahead in.
    if (childCount == 0 || this.prefetchDy == 0) {
      return;
    }
    boolean down = this.prefetchDy > 0;
    View child = recyclerView.mChildHelper.unfilteredChildAt(down ? childCount - 1 : 0);
    int position = RecyclerView.getChildViewHolderInt(child).position + (down ? 1 : -1);
    if (position >= 0 && position < adapter.getItemCount()) {
      // The distance is how far the edge child sticks out of the view, clamped at zero: a bottom
      // at 1050 in a list 1000 high gives 50.
      add(position, Math.max(0, down ? child.getBottom() - recyclerView.getHeight() : -child.getTop()));
    }
  }

  private void add(int position, int distance) {
    this.positions[this.count * 2] = position;
    this.positions[this.count * 2 + 1] = distance;
    this.count++;
  }
}
