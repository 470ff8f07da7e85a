/*
 * Marker interface that adds no members of its own to SuspendFunctionHolder.
 */
package unnamed;

public interface ExtendedLookup extends SuspendFunctionHolder {
}
