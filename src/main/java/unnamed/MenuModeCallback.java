/*
 * Single-method listener that receives the changed menu.
 */
package unnamed;

/**
 * Told when a menu changes.
 */
public interface MenuModeCallback {
  void onMenuModeChange(MenuModel menu);
}
