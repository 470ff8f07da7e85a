/*
 * Wraps an item view and links view and holder both ways through the view's tag. It also remembers
 * the position last bound and whether the holder needs rebinding. The constructor searches the
 * view tree once for a nested list and keeps it only weakly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Holds an item view, whose tag is this holder, and the position it is bound to (-1 before its first
 * binding). An invalid holder must be bound again before it shows anything.
 */
public final class ItemHolder {
  public final View itemView;
  public int position = -1;
  public boolean invalid;
  public final WeakReference<RecyclerView> nestedRecyclerView;

  public ItemHolder(View itemView) {
    this.itemView = itemView;
    // The tag lets code that holds only the view get back to this holder.
    itemView.setTag(this);
    RecyclerView nested = findNested(itemView);
    // Weak, so this reference alone doesn't keep the nested list from being garbage-collected.
    this.nestedRecyclerView = nested == null ? null : new WeakReference<>(nested);
  }

  public boolean isBound() {
    return this.position >= 0;
  }

  public boolean isInvalid() {
    return this.invalid;
  }

  /** Returns the RecyclerView that view is or holds, or null. */
  private static RecyclerView findNested(View view) {
    // Depth-first search: the first RecyclerView found wins, and that can be the view itself.
    if (view instanceof RecyclerView) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        RecyclerView nested = findNested(group.getChildAt(i));
        if (nested != null) {
          return nested;
        }
      }
    }
    return null;
  }
}
