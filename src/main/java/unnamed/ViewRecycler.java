/*
 * Hands out item holders for positions and takes them back. A recycled view's holder goes into a
 * two-entry cache. The oldest entry beyond that is marked invalid and moved to the pool, whose
 * holders are rebound before reuse. holderForPosition tries the cache first, then uses the pool or
 * the adapter, but only before the deadline.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Keeps a RecyclerView's unused item holders: a small cache of bound ones, whose oldest overflow
 * into a pool of holders to bind again.
 */
public final class ViewRecycler {
  private static final int CACHE_SIZE = 2;
  public final RecyclerView recyclerView;
  public final ArrayList attachedScrap = new ArrayList();
  private final ArrayList<ItemHolder> cache = new ArrayList<>();
  private final ArrayList<ItemHolder> pool = new ArrayList<>();

  public ViewRecycler(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the cached holder of position, else a pooled or new one bound to it; null when
   * deadlineNs has passed before one could be made.
   */
  public ItemHolder holderForPosition(int position, long deadlineNs) {
    for (int i = 0; i < this.cache.size(); i++) {
      ItemHolder cached = this.cache.get(i);
      // A valid cached holder still shows this position's content, so it returns without binding.
      if (cached.position == position && !cached.isInvalid()) {
        return this.cache.remove(i);
      }
    }
    // The deadline guards only making or binding a holder, so a deadline of 0 still returns a
    // cached one.
    if (this.recyclerView.getNanoTime() >= deadlineNs) {
      return null;
    }
    ItemAdapter adapter = this.recyclerView.mAdapter;
    ItemHolder holder = this.pool.isEmpty()
        ? new ItemHolder(adapter.createView(this.recyclerView))
        : this.pool.remove(this.pool.size() - 1);
    adapter.bindView(holder.itemView, position);
    holder.position = position;
    holder.invalid = false;
    return holder;
  }

  public void recycleView(View view) {
    this.cache.add(RecyclerView.getChildViewHolderInt(view));
    if (this.cache.size() > CACHE_SIZE) {
      addToPool(this.cache.remove(0), true);
    }
  }

  /** Puts holder in the pool to be bound again; nothing listens for dispatchRecycled here. */
  public void addToPool(ItemHolder holder, boolean dispatchRecycled) {
    holder.invalid = true;
    this.pool.add(holder);
  }

  public void recycleCachedViews() {
    for (ItemHolder holder : this.cache) {
      addToPool(holder, true);
    }
    this.cache.clear();
  }
}
