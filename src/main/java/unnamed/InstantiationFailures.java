/*
 * Always throws UnsupportedOperationException carrying the given message.
 */
package unnamed;

/**
 * Reports a class that can't be instantiated.
 */
public final class InstantiationFailures {
  public static void report(String message) {
    throw new UnsupportedOperationException(message);
  }
}
