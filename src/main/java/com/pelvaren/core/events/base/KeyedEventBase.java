/*
 * Sets the key held by EventBase from a class's simple name or a tag, or leaves it unset. Two
 * classes with the same simple name give equal keys.
 */
package com.pelvaren.core.events.base;

/**
 * An event sent with the key of its sender: a class (its simple name) or a tag.
 */
public class KeyedEventBase extends EventBase {

    static String keyOf(Class sender) {
        return sender.getSimpleName();
    }

    public KeyedEventBase() {
    }

    public KeyedEventBase(Class sender) {
        // A null sender leaves the key null instead of failing.
        key = sender != null ? keyOf(sender) : null;
    }

    public KeyedEventBase(String key) {
        this.key = key;
    }
}
