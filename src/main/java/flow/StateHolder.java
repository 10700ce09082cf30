/*
 * One slot, set by the constructor and replaced through compareAndSet.
 */
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import support.Helpers;

/**
 * Holds a value that is replaced by compare-and-set; null is kept as Helpers.NULL_MARKER.
 */
public final class StateHolder implements MutableHolder {
    /**
     * The updater names the field, so value must stay a volatile Object field called value, or
     * building STATE throws.
     */
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "value");
    public volatile Object value;

    public StateHolder(Object initial) {
        this.value = initial == null ? Helpers.NULL_MARKER : initial;
    }

    /**
     * Compares by identity; after a null start, expect must be NULL_MARKER. update is stored as
     * given.
     */
    public boolean compareAndSet(Object expect, Object update) {
        return STATE.compareAndSet(this, expect, update);
    }
}
