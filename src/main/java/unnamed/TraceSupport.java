package unnamed;

/**
 * Tracing state, read around trace sections.
 */
public final class TraceSupport {
  public static int state;
}
