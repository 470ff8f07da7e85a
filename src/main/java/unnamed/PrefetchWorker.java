/*
 * Schedules and runs ahead-of-time fetching of RecyclerView items in the spare time after a frame.
 * postPrefetch stores the latest scroll delta and posts this worker once per pending cycle. run
 * then derives a nanosecond deadline from the newest drawing time among visible views and calls
 * prefetch. prefetch turns every visible view's registry positions into reusable PrefetchTask
 * objects, sorts them, and fetches each through prefetchPosition, which parks the resulting holder
 * in the recycler. For bound items that contain a nested RecyclerView, it repeats the fetch inside
 * the nested list.
 */
package unnamed;

import android.os.Trace;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class PrefetchWorker implements Runnable {
  public ArrayList recyclerViews;
  /**
   * Nonzero while a run is posted; postPrefetch posts only when it is zero, and run resets it, so
   * repeated calls queue a single run.
   */
  public long postTimeNs;
  /**
   * Added to the latest drawing time to form the prefetch deadline.
   */
  public long frameIntervalNs;
  /**
   * PrefetchTask objects kept and reused across runs instead of being reallocated.
   */
  public ArrayList tasks;
  public static final ThreadLocal localWorker = new ThreadLocal<>();
  public static final ModeComparator TASK_COMPARATOR = new ModeComparator((byte) 2);

  /**
   * Returns null when the position is already attached and valid; otherwise returns whatever
   * holder the recycler produced within deadlineNs, which may be null. A bound, valid holder goes
   * back through recycleView, and any other holder is added to the pool, so the fetched view is
   * cached rather than attached.
   */
  public static ItemHolder prefetchPosition(RecyclerView recyclerView, int position, long deadlineNs) {
    int childCount = recyclerView.mChildHelper.unfilteredChildCount();
    // A position that is already attached and valid needs no prefetch
    for (int i = 0; i < childCount; i++) {
      ItemHolder attached = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.unfilteredChildAt(i));
      if (attached.position == position && !attached.isInvalid()) {
        return null;
      }
    }
    ViewRecycler recycler = recyclerView.mRecycler;
    ItemHolder holder;
    try {
      recyclerView.onEnterLayoutOrScroll();
      holder = recycler.holderForPosition(position, deadlineNs);
      if (holder != null) {
        if (holder.isBound() && !holder.isInvalid()) {
          recycler.recycleView(holder.itemView);
        } else {
          recycler.addToPool(holder, false);
        }
      }
    } finally {
      // Always paired with onEnterLayoutOrScroll() in finally, even when fetching throws.
      recyclerView.onExitLayoutOrScroll(false);
    }
    return holder;
  }

  /**
   * Every call overwrites the registry's dx and dy, so the posted run sees the most recent scroll
   * delta even when no new run is posted.
   */
  public final void postPrefetch(RecyclerView recyclerView, int dx, int dy) {
    if (recyclerView.mIsAttached && this.postTimeNs == 0) {
      this.postTimeNs = recyclerView.getNanoTime();
      recyclerView.post(this);
    }
    PrefetchRegistry registry = recyclerView.mPrefetchRegistry;
    registry.prefetchDx = dx;
    registry.prefetchDy = dy;
  }

  /**
   * Two passes over the visible views: the first collects positions and sums their counts to
   * presize the list, and the second fills tasks, reusing existing list entries before appending
   * new ones.
   */
  public final void prefetch(long deadlineNs) {
    ArrayList taskList = this.tasks;
    ArrayList views = this.recyclerViews;
    int viewCount = views.size();
    int totalTaskCount = 0;
    for (int i = 0; i < viewCount; i++) {
      RecyclerView recyclerView = (RecyclerView) views.get(i);
      // Only views whose window is visible take part.
      if (recyclerView.getWindowVisibility() == View.VISIBLE) {
        recyclerView.mPrefetchRegistry.collectPositions(recyclerView, false);
        totalTaskCount += recyclerView.mPrefetchRegistry.count;
      }
    }
    taskList.ensureCapacity(totalTaskCount);
    int taskIndex = 0;
    for (int i = 0; i < viewCount; i++) {
      RecyclerView recyclerView = (RecyclerView) views.get(i);
      if (recyclerView.getWindowVisibility() == View.VISIBLE) {
        PrefetchRegistry registry = recyclerView.mPrefetchRegistry;
        // Scroll speed estimate; for example, dx -5 and dy 12 give 17.
        int velocity = Math.abs(registry.prefetchDy) + Math.abs(registry.prefetchDx);
        // positions holds pairs, with the adapter position at even indexes and its distance at the
        // following odd index, hence count << 1 and a step of 2.
        for (int j = 0; j < (registry.count << 1); j += 2) {
          PrefetchTask task;
          if (taskIndex >= taskList.size()) {
            task = new PrefetchTask();
            taskList.add(task);
          } else {
            task = (PrefetchTask) taskList.get(taskIndex);
          }
          int[] positions = registry.positions;
          int distance = positions[j + 1];
          boolean immediate = false;
          // With velocity 17, an item at distance 10 is immediate and one at distance 20 is not.
          if (distance <= velocity) {
            immediate = true;
          }
          task.immediate = immediate;
          task.viewVelocity = velocity;
          task.distanceToItem = distance;
          task.view = recyclerView;
          task.position = positions[j];
          taskIndex++;
        }
      }
    }
    Collections.sort(taskList, TASK_COMPARATOR);
    int index = 0;
    while (true) {
      if (index < taskList.size()) {
        PrefetchTask task = (PrefetchTask) taskList.get(index);
        // The first task with a null view ends the loop, because each processed task is cleared
        // below and so reads as empty on later runs.
        if (task.view != null) {
          ItemHolder holder;
          if (task.immediate) {
            // Immediate tasks are fetched with no deadline, ignoring the frame budget.
            holder = prefetchPosition(task.view, task.position, Long.MAX_VALUE);
          } else {
            holder = prefetchPosition(task.view, task.position, deadlineNs);
          }
          if (holder != null && holder.nestedRecyclerView != null && holder.isBound() && !holder.isInvalid()) {
            RecyclerView nested = holder.nestedRecyclerView.get();
            if (nested != null) {
              // A nested list whose data changed after layout and still has children first ends
              // its animations and recycles all views, scrap and cached views, so stale holders
              // are not reused.
              if (nested.mDataSetHasChangedAfterLayout && nested.mChildHelper.unfilteredChildCount() != 0) {
                ViewRecycler recycler = nested.mRecycler;
                ItemAnimations animations = nested.mItemAnimator;
                if (animations != null) {
                  animations.endAnimations();
                }
                ItemLayoutManager layoutManager = nested.mLayout;
                if (layoutManager != null) {
                  layoutManager.removeAndRecycleAllViews(recycler);
                  nested.mLayout.removeAndRecycleScrap(recycler);
                }
                recycler.attachedScrap.clear();
                recycler.recycleCachedViews();
              }

              PrefetchRegistry nestedRegistry = nested.mPrefetchRegistry;
              nestedRegistry.collectPositions(nested, true);
              if (nestedRegistry.count != 0) {
                try {
                  Trace.beginSection("RV Nested Prefetch");
                  LayoutState layoutState = nested.mState;
                  ItemAdapter adapter = nested.mAdapter;
                  // Layout state is set before the nested fetches so that the recycler works
                  // against the adapter's current item count outside pre-layout.
                  layoutState.layoutStep = 1;
                  layoutState.itemCount = adapter.getItemCount();
                  layoutState.inPreLayout = false;
                  layoutState.trackOldChangeHolders = false;
                  layoutState.measuring = false;
                  for (int j = 0; j < (nestedRegistry.count << 1); j += 2) {
                    prefetchPosition(nested, nestedRegistry.positions[j], deadlineNs);
                  }
                } finally {
                  Trace.endSection();
                }
              }
            }
          }
          // Clears the task so it drops its view reference and serves as the end marker on reuse.
          task.immediate = false;
          task.viewVelocity = 0;
          task.distanceToItem = 0;
          task.view = null;
          task.position = 0;
          index++;
          continue;
        }
      }
      return;
    }
  }

  /**
   * The deadline is the newest drawing time among visible views in nanoseconds plus
   * frameIntervalNs; for example, 1000 ms plus 16,666,666 ns gives 1,016,666,666 ns. When no
   * visible view has a nonzero drawing time, nothing is prefetched.
   */
  @Override
  public final void run() {
    ArrayList views = this.recyclerViews;
    try {
      Trace.beginSection("RV Prefetch");
      if (!views.isEmpty()) {
        int size = views.size();
        long latestFrameMs = 0;
        for (int i = 0; i < size; i++) {
          RecyclerView recyclerView = (RecyclerView) views.get(i);
          if (recyclerView.getWindowVisibility() == View.VISIBLE) {
            latestFrameMs = Math.max(recyclerView.getDrawingTime(), latestFrameMs);
          }
        }
        if (latestFrameMs != 0) {
          prefetch(TimeUnit.MILLISECONDS.toNanos(latestFrameMs) + this.frameIntervalNs);
        }
      }
    } finally {
      // Reset even when prefetch throws, so postPrefetch can post again.
      this.postTimeNs = 0;
      Trace.endSection();
    }
  }
}
