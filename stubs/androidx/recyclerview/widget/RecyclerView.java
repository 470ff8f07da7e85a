/*
 * Unlike AndroidX's RecyclerView, which lays out children through its LayoutManager, this stacks
 * adapter items top to bottom in onLayout itself.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.ItemAdapter;
import unnamed.ItemAnimations;
import unnamed.ItemHolder;
import unnamed.ItemLayoutManager;
import unnamed.LayoutState;
import unnamed.PrefetchRegistry;
import unnamed.PrefetchWorker;
import unnamed.ViewRecycler;

/**
 * Stand-in for AndroidX's RecyclerView with the members that PrefetchWorker reads: a
 * vertical list whose items are prefetched while it scrolls.
 */
public class RecyclerView extends ViewGroup {
  public final Children mChildHelper = new Children();
  public final ViewRecycler mRecycler = new ViewRecycler(this);
  public final PrefetchRegistry mPrefetchRegistry = new PrefetchRegistry();
  public final LayoutState mState = new LayoutState();
  public ItemAdapter mAdapter;
  public ItemLayoutManager mLayout;
  public ItemAnimations mItemAnimator;
  public boolean mIsAttached;
  public boolean mDataSetHasChangedAfterLayout;

  public RecyclerView(Context context) {
    super(context);
  }

  /**
   * Reads the holder from the view's tag, where RecyclerView reads it from the view's
   * LayoutParams.
   */
  public static ItemHolder getChildViewHolderInt(View view) {
    return (ItemHolder) view.getTag();
  }

  /** Enters a layout or scroll pass, which holds back no work here. */
  public void onEnterLayoutOrScroll() {
  }

  /** Leaves that pass. */
  public void onExitLayoutOrScroll(boolean enableLayout) {
  }

  public long getNanoTime() {
    return System.nanoTime();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.mIsAttached = true;
    PrefetchWorker worker = (PrefetchWorker) PrefetchWorker.localWorker.get();
    if (worker == null) {
      worker = new PrefetchWorker();
      worker.recyclerViews = new ArrayList();
      worker.tasks = new ArrayList();
      Display display = getDisplay();
      float refreshRate = display != null ? display.getRefreshRate() : 0;
      worker.frameIntervalNs = (long) (1_000_000_000 / (refreshRate >= 30 ? refreshRate : 60));
      PrefetchWorker.localWorker.set(worker);
    }
    worker.recyclerViews.add(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.mIsAttached = false;
    ((PrefetchWorker) PrefetchWorker.localWorker.get()).recyclerViews.remove(this);
  }

  /**
   * Unlike RecyclerView, which scrolls through its layout manager, scrollBy here moves nothing and
   * only posts a prefetch.
   */
  @Override
  public void scrollBy(int dx, int dy) {
    ((PrefetchWorker) PrefetchWorker.localWorker.get()).postPrefetch(this, dx, dy);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    for (int i = getChildCount() - 1; i >= 0; i--) {
      View child = getChildAt(i);
      removeViewInLayout(child);
      this.mRecycler.recycleView(child);
    }
    int y = 0;
    for (int position = 0; this.mAdapter != null && position < this.mAdapter.getItemCount() && y < getHeight(); position++) {
      View child = this.mRecycler.holderForPosition(position, Long.MAX_VALUE).itemView;
      addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
      child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
      child.layout(0, y, getWidth(), y + child.getMeasuredHeight());
      y += child.getMeasuredHeight();
    }
    this.mDataSetHasChangedAfterLayout = false;
  }

  /** The view's own children. */
  public final class Children {
    public int unfilteredChildCount() {
      return getChildCount();
    }

    public View unfilteredChildAt(int index) {
      return getChildAt(index);
    }
  }
}
