package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MenuProviderEntry;
import unnamed.OverflowMenuPresenter;

/**
 * Stand-in for AppCompat's Toolbar, with only the two minified members that are read: b, its menu
 * view, and H, its menu-host helper.
 */
public class Toolbar extends View {
  public final MenuView b = new MenuView();
  public final MenuHostHelper H = new MenuHostHelper();

  public Toolbar(Context context) {
    super(context);
  }

  /** The menu view; u is its overflow presenter, null while it has none. */
  public static final class MenuView {
    public OverflowMenuPresenter u;
  }

  /** The menu-host helper; e holds the MenuProviderEntry objects of the toolbar's menu providers. */
  public static final class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuProviderEntry> e = new CopyOnWriteArrayList<>();
  }
}
