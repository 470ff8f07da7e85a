/*
 * Empties a list by removing its child views and handing each one's holder to the recycler. It
 * flushes the recycler's attached scrap the same way.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a RecyclerView's items back to its recycler.
 */
public class ItemLayoutManager {
  public void removeAndRecycleAllViews(ViewRecycler recycler) {
    RecyclerView recyclerView = recycler.recyclerView;
    // Walks from the last child, so removing index i doesn't shift the children still to visit.
    for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
      View child = recyclerView.getChildAt(i);
      recyclerView.removeViewAt(i);
      recycler.recycleView(child);
    }
  }

  public void removeAndRecycleScrap(ViewRecycler recycler) {
    for (Object holder : recycler.attachedScrap) {
      recycler.recycleView(((ItemHolder) holder).itemView);
    }
    recycler.attachedScrap.clear();
  }
}
