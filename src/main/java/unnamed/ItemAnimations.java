/*
 * Single hook for stopping any item animations still running.
 */
package unnamed;

/**
 * The item animations that a RecyclerView's user may set.
 */
public interface ItemAnimations {
  void endAnimations();
}
