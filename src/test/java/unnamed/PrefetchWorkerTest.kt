/*
 * Robolectric tests of scroll prefetching and of the order PrefetchWorker gives its tasks. The
 * list has 50 outer items, each 100 px tall and holding a nested list of five. bound records each
 * outer position the adapter binds, and nested keeps the last bound item's nested list. Together
 * they let a test see which items the prefetch prepared.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrefetchWorkerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val bound = mutableListOf<Int>()
    private var nested: RecyclerView? = null

    // Items of 100 px; each outer item also holds a nested list of 5 items.
    private fun list(count: Int, outer: Boolean): RecyclerView = RecyclerView(activity).apply {
        // Each list, outer or nested, gets its own layout manager and adapter; only outer items
        // record binds.
        mLayout = ItemLayoutManager()
        mAdapter = object : ItemAdapter {
            override fun getItemCount() = count
            override fun createView(parent: ViewGroup) = FrameLayout(activity).apply {
                addView(TextView(activity).apply { height = 100 })
                if (outer) addView(list(5, false))
            }
            override fun bindView(view: View, position: Int) {
                if (!outer) return
                bound += position
                nested = (view as ViewGroup).getChildAt(1) as RecyclerView
            }
        }
    }

    @Test
    fun scrollingPrefetchesTheNextItemAndTheFirstItemsOfItsNestedList() {
        val list = list(50, true)
        // Attaching and idling lays out the first screen; its binds are then cleared, so only
        // prefetch binds remain.
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        bound.clear()
        // Plays the host's frame: the window drew one a second ahead of the view's clock.
        val attachInfo = ReflectionHelpers.getField<Any>(list, "mAttachInfo")
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", TimeUnit.NANOSECONDS.toMillis(list.getNanoTime()) + 1000)
        list.scrollBy(0, 200)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one outer bind: the position just past the attached children.
        assertEquals(listOf(list.childCount), bound)
        // Deadline 0 has passed: only a waiting holder comes back.
        assertNotNull(list.mRecycler.holderForPosition(list.childCount, 0))
        // Nested position 1 was prepared too, along with position 0, as a nested list registers
        // its first two items.
        assertNotNull(nested!!.mRecycler.holderForPosition(1, 0))
        // Nested position 2 was never prepared, so with the deadline passed nothing comes back.
        assertNull(nested!!.mRecycler.holderForPosition(2, 0))
    }

    @Test
    fun tasksWithAViewComeFirstThenImmediateThenFasterThenCloser() {
        fun task(immediate: Boolean, velocity: Int, distance: Int, view: RecyclerView? = list(0, false)) = PrefetchTask().also {
            it.immediate = immediate; it.viewVelocity = velocity; it.distanceToItem = distance; it.view = view
        }
        // Listed in the expected order, so sorting the reverse must restore it. The viewless task
        // comes last even though it is immediate with velocity 99.
        val sorted = listOf(task(true, 1, 99), task(false, 30, 90), task(false, 10, 5), task(false, 10, 50), task(true, 99, 0, null))
        assertEquals(sorted, sorted.reversed().sortedWith(PrefetchWorker.TASK_COMPARATOR as Comparator<PrefetchTask>))
    }
}
