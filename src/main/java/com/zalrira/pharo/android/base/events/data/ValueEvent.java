/*
 * Keyed data event carrying one string value; newInstance creates it from a Class and sets the
 * value, which may be null.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class ValueEvent extends KeyedEventBase
{
    /**
     * Builds the event and stores the value in one step, so the returned event already holds it.
     */
    public static ValueEvent newInstance(Class<?> objectClass, String value)
    {
        ValueEvent newMessage = new ValueEvent(objectClass);
        newMessage.setValue(value);
        return newMessage;
    }

    public ValueEvent(Class objectClass)
    {
        super(objectClass);
    }

    private String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
