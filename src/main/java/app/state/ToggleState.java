/*
 * Immutable Flag implementation holding one enabled value that is fixed at construction.
 */
package app.state;

import flags.Flag;

public final class ToggleState implements Flag {
    private final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
