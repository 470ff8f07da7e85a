package unnamed;

/**
 * Presents a menu's overflow items; overflowMenuShowing is true while that menu is open.
 */
public class OverflowMenuPresenter {
  public boolean overflowMenuShowing;

  public boolean isOverflowMenuShowing() {
    return this.overflowMenuShowing;
  }
}
