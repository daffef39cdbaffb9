/*
 * Keyed data event with no payload.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class TypedDataEvent extends KeyedEventBase {
    public TypedDataEvent(Class<?> clazz) {
        super(clazz);
    }

    /**
     * Does the same as the constructor and returns a new event on each call.
     */
    public static TypedDataEvent createTyped(Class<?> clazz) {
        return new TypedDataEvent(clazz);
    }
}
