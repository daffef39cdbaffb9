/*
 * Keyed data event with no payload; its constructor takes a raw Class and hands it to
 * KeyedEventBase.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class BareDataEvent extends KeyedEventBase {
    public BareDataEvent(Class clazz) {
        super(clazz);
    }
}
