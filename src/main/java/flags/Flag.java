package flags;

/**
 * Marker for immutable on/off states.
 */
public interface Flag {
}
