/*
 * Immutable event. The typed getters convert the value leniently and fall back to the given
 * default when the value has another type or does not parse.
 */
package com.solsavio.common.bus;

import java.io.Serializable;

/** An event on the RxBus: an action name and an optional value. */
public class RxEvent {
    private final String action;
    private final Object value;

    public RxEvent(String action) {
        this(action, null);
    }

    public RxEvent(String action, Object value) {
        this.action = action;
        this.value = value;
    }

    public String getAction() { return action; }

    public Object getValue() { return value; }

    public boolean getBoolean(boolean defaultValue) {
        // Only a real Boolean counts; the text "true" gives the default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(int defaultValue) {
        // Numbers are narrowed: 3.9 gives 3, and a long beyond the int range wraps.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // The text must be a whole number: "42" gives 42, while "4.2" gives the default.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public long getLong(long defaultValue) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public String getString() {
        // Any value becomes text, e.g. 7 gives "7"; only a null value gives null.
        return value == null ? null : String.valueOf(value);
    }

    public Serializable getSerializable() {
        return value instanceof Serializable ? (Serializable) value : null;
    }
}
