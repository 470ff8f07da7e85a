package unnamed;

/**
 * Marker type of the lookups; it has no members.
 */
public interface SuspendFunctionHolder {
}
