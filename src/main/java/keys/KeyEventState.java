/*
 * dispatcher and event are fixed, while pending and handled are public and mutable, so callers
 * update them directly.
 */
package keys;

/**
 * A key event waiting for its pending callbacks before it is dispatched further.
 */
public final class KeyEventState {
    public int pending;
    public boolean handled;
    public final Object dispatcher;
    public final Object event;

    public KeyEventState(Object dispatcher, Object event, int pending) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.pending = pending;
    }
}
