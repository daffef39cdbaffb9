/*
 * Keyed data event carrying two strings, first and second, built in one step by newInstance or by
 * the constructor plus the two setters.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class PairEvent extends KeyedEventBase
{
    /**
     * Arguments map in order, first to first and second to second; neither is checked, so null
     * stays null and the two are never swapped or merged.
     */
    public static PairEvent newInstance(Class<?> objectClass, String first, String second)
    {
        PairEvent event = new PairEvent(objectClass);
        event.setFirst(first);
        event.setSecond(second);
        return event;
    }

    private String first;
    private String second;

    public PairEvent(Class objectClass)
    {
        super(objectClass);
    }

    public String getSecond()
    {
        return second;
    }

    public String getFirst()
    {
        return first;
    }

    public void setSecond(String second)
    {
        this.second = second;
    }

    public void setFirst(String first)
    {
        this.first = first;
    }
}
