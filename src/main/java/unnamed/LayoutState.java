/*
 * Plain mutable fields describing the current layout pass; no logic.
 */
package unnamed;

/**
 * The state of a RecyclerView's layout pass.
 */
public final class LayoutState {
  public int layoutStep;
  public int itemCount;
  public boolean inPreLayout;
  public boolean trackOldChangeHolders;
  public boolean measuring;
}
