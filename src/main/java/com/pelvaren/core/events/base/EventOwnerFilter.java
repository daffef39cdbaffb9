/*
 * Holds a screen's event key. The class constructor takes the simple name through
 * KeyedEventBase.keyOf, so it equals the key of events sent with that class.
 */
package com.pelvaren.core.events.base;

/**
 * The owner of the events a view posts on behalf of a screen: events keyed with it are accepted
 * by that screen.
 */
public class EventOwnerFilter {

    private final String key;

    public EventOwnerFilter(Class owner) {
        this(KeyedEventBase.keyOf(owner));
    }

    public EventOwnerFilter(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return key;
    }
}
