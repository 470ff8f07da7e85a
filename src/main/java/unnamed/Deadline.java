/*
 * Plain marker object; only the shared NONE instance is declared.
 */
package unnamed;

/**
 * When a source's work must end. NONE never passes.
 */
public class Deadline {
  public static final Deadline NONE = new Deadline();
}
