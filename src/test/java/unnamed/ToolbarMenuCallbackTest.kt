/*
 * Fills the Toolbar stub with two menu providers that count their prepare calls, then checks that
 * a menu mode change through ToolbarMenuCallback prepares each of them, except while the overflow
 * presenter reports its menu showing.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolbarMenuCallbackTest {
    @Test
    fun aMenuChangePreparesEveryProviderUnlessTheOverflowMenuShows() {
        val toolbar = Toolbar(RuntimeEnvironment.getApplication())
        var prepared = 0
        repeat(2) { toolbar.mMenuHostHelper.mMenuProviders.add(MenuProviderEntry { prepared++ }) }
        val callback = ToolbarMenuCallback(toolbar)
        callback.onMenuModeChange(MenuModel())
        assertEquals(2, prepared)
        // The presenter is set only here, so the first change ran with a null presenter and still
        // prepared both providers.
        toolbar.mMenuView.mPresenter = OverflowMenuPresenter().apply { overflowMenuShowing = true }
        callback.onMenuModeChange(MenuModel())
        assertEquals(2, prepared)
        toolbar.mMenuView.mPresenter.overflowMenuShowing = false
        callback.onMenuModeChange(MenuModel())
        assertEquals(4, prepared)
        assertFalse(callback.onMenuItemSelected(MenuModel(), null))
    }
}
