/*
 * Sorts prefetch tasks by four keys in turn, each consulted only when the earlier ones tie.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders prefetch tasks (mode 2, the only one used): tasks with a view first, then immediate ones,
 * then higher velocity, then shorter distance.
 */
public final class ModeComparator implements Comparator {
  public final byte mode;

  public ModeComparator(byte mode) {
    this.mode = mode;
  }

  @Override
  public int compare(Object first, Object second) {
    PrefetchTask a = (PrefetchTask) first;
    PrefetchTask b = (PrefetchTask) second;
    if ((a.view == null) != (b.view == null)) {
      return a.view == null ? 1 : -1;
    }
    if (a.immediate != b.immediate) {
      return a.immediate ? -1 : 1;
    }
    if (a.viewVelocity != b.viewVelocity) {
      // The reversed operands put the larger velocity first: velocities 30 and 10 give -20, so 30
      // sorts ahead.
      return b.viewVelocity - a.viewVelocity;
    }
    // Smaller distance first: a distance of 5 sorts before 50.
    return a.distanceToItem - b.distanceToItem;
  }
}
