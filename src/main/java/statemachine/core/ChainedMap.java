package statemachine.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A map that searches values in a parent if not found locally
 *
 */
public class ChainedMap extends HashMap<String, Object> {

    private Map<String, Object> parent;

    public ChainedMap(ChainedMap parent) {
        this.parent = parent;
    }

    @Override
    public Object get(Object key) {
        // A key mapped to null locally counts as absent, so the parent's value is returned
        // instead.
        Object value = super.get(key);
        if (value == null) {
            if (parent != null) {
                value = parent.get(key);
            } else {
                value = null;
            }
        }
        return value;
    }

    /**
     * You cant modify a scope, use for read-only scenarios, for instance inside a transition
     */
    public Map<String, Object> asUnmodifiableMap() {
        // Returns a live read-only view, so later puts into this map are still visible through it.
        return Collections.unmodifiableMap(this);
    }
}
