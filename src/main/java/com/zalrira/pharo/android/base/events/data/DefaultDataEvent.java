/*
 * Keyed data event with no payload.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class DefaultDataEvent extends KeyedEventBase {
    /**
     * Does the same as the constructor and returns a new event on every call.
     */
    public static DefaultDataEvent newInstance(Class<?> clazz) {
        return new DefaultDataEvent(clazz);
    }

    public DefaultDataEvent(Class<?> clazz) {
        super(clazz);
    }
}
