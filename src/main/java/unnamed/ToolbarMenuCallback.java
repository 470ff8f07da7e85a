/*
 * Toolbar menu callback that never claims a selected item and, on a menu mode change, asks every
 * registered menu provider host to prepare its menu unless the overflow menu is showing.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuCallback implements MenuSelectionCallback, MenuModeCallback {
  public final Toolbar toolbar;

  public ToolbarMenuCallback(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
    // Returns false, leaving the item selection unhandled here.
    return false;
  }

  @Override
  public void onMenuModeChange(MenuModel menu) {
    OverflowMenuPresenter presenter = toolbar.mMenuView.mPresenter;
    // Menu providers are not refreshed while the overflow menu is showing
    if (presenter != null && presenter.isOverflowMenuShowing()) {
      return;
    }
    for (MenuProviderEntry entry : toolbar.mMenuHostHelper.mMenuProviders) {
      entry.host.prepareMenu();
    }
  }
}
