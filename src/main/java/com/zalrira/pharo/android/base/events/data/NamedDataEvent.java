/*
 * Keyed data event that carries one name string.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class NamedDataEvent extends KeyedEventBase {
    private String name;

    /**
     * Builds the event and sets its name in one step; setName is public, so the name can be
     * replaced later.
     */
    public static NamedDataEvent newInstance(Class<?> clazz, String name) {
        NamedDataEvent event = new NamedDataEvent(clazz);
        event.setName(name);
        return event;
    }

    public NamedDataEvent(Class clazz) {
        super(clazz);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
