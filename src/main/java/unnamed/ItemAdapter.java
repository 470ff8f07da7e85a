/*
 * Callbacks a list uses: count the items, build an empty view, then fill it for a position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The user's adapter: makes the item views of a RecyclerView and binds them to positions.
 */
public interface ItemAdapter {
  int getItemCount();

  View createView(ViewGroup parent);

  void bindView(View view, int position);
}
