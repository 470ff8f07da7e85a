/*
 * Shared throw helpers; argumentFailed appends the value to the message, giving for example
 * byteCount < 0: -1.
 */
package unnamed;

/**
 * Throws the exceptions of failed argument and state checks.
 */
public final class Checks {
  public static void argumentFailed(String message, long value) {
    throw new IllegalArgumentException(message + value);
  }

  public static void stateFailed(String message) {
    throw new IllegalStateException(message);
  }
}
