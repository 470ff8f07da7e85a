/*
 * While suppress is true, the view group holds back layout() calls until a later call passes
 * false.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Calls ViewGroup's own suppressLayout, which API 29 made public.
 */
public final class LayoutSuppressor {
  public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
    viewGroup.suppressLayout(suppress);
  }
}
