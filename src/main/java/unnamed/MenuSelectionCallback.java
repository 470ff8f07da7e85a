/*
 * Returning true means the selected item was handled.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Told when an item of a menu is selected; answers whether it handled the selection.
 */
public interface MenuSelectionCallback {
  boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);
}
