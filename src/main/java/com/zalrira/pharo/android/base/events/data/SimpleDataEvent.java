/*
 * Keyed data event with no payload; only the class passed to KeyedEventBase travels with it.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class SimpleDataEvent extends KeyedEventBase
{
    public SimpleDataEvent(Class<?> clazz) {
        super(clazz);
    }
}
