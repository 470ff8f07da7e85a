/*
 * Unlike AppCompat's Toolbar, a ViewGroup whose menu fields are not public, this extends View and
 * makes them public.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MenuProviderEntry;
import unnamed.OverflowMenuPresenter;

/**
 * Stand-in for AppCompat's Toolbar, with only the two members that are read: its menu view and its
 * menu-host helper.
 */
public class Toolbar extends View {
  public final MenuView mMenuView = new MenuView();
  public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();

  public Toolbar(Context context) {
    super(context);
  }

  /** The menu view; mPresenter is its overflow presenter, null while it has none. */
  public static final class MenuView {
    public OverflowMenuPresenter mPresenter;
  }

  /** The menu-host helper; mMenuProviders holds the toolbar's menu providers. */
  public static final class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuProviderEntry> mMenuProviders = new CopyOnWriteArrayList<>();
  }
}
