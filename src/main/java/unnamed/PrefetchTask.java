/*
 * Mutable record of one prefetch candidate, filled in and then ordered by ModeComparator.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One position of a RecyclerView to prefetch; a task without a view is unused.
 */
public final class PrefetchTask {
  public boolean immediate;
  public int viewVelocity;
  public int distanceToItem;
  public RecyclerView view;
  public int position;
}
