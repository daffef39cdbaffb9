/*
 * Keyed data event that carries one string value; its constructor takes a raw Class, and the value
 * is set afterwards through a public setter.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class StringDataEvent extends KeyedEventBase {
    private String value;

    public StringDataEvent(Class clazz) {
        super(clazz);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
