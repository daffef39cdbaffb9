/*
 * Keyed data event carrying a name, a count and two booleans, active and hidden. Two families of
 * static factories build it: one passes a Class to the base constructor, the other a String. Each
 * shorter overload forwards to the five-argument form of its family, with false for any omitted
 * boolean. In the String family the first argument goes to the base constructor, while the second,
 * status, is what ends up in the name field.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class FlaggedEvent extends KeyedEventBase
{
    /**
     * Defaults both active and hidden to false.
     */
    public static FlaggedEvent newInstance(Class<?> objectClass, String name, int count)
    {
        return newInstance(objectClass, name, count, false, false);
    }

    public static FlaggedEvent newInstance(
            Class<?> objectClass, String name, int count, boolean active)
    {
        return newInstance(objectClass, name, count, active, false);
    }

    public static FlaggedEvent newInstance(
            Class<?> objectClass, String name, int count, boolean active, boolean hidden)
    {
        FlaggedEvent event = new FlaggedEvent(objectClass);
        event.setName(name);
        event.setCount(count);
        event.setActive(active);
        event.setHidden(hidden);
        return event;
    }

    /**
     * Example: newInstance("a", "b", 3) passes "a" to the base constructor and yields name "b",
     * count 3, with active and hidden both false.
     */
    public static FlaggedEvent newInstance(String name, String status, int count)
    {
        return newInstance(name, status, count, false, false);
    }

    public static FlaggedEvent newInstance(String name, String status, int count, boolean active)
    {
        return newInstance(name, status, count, active, false);
    }

    public static FlaggedEvent newInstance(
            String name, String status, int count, boolean active, boolean hidden)
    {
        FlaggedEvent event = new FlaggedEvent(name);
        // The status argument, not name, is stored as the name; name was already used for the base
        // constructor above.
        event.setName(status);
        event.setCount(count);
        event.setActive(active);
        event.setHidden(hidden);
        return event;
    }

    private String name;
    private int count;
    private boolean active;
    private boolean hidden;

    public FlaggedEvent(Class objectClass)
    {
        super(objectClass);
    }

    /**
     * Lets the String factories build the event without a Class.
     */
    public FlaggedEvent(String objectClass)
    {
        super(objectClass);
    }

    public int getCount()
    {
        return count;
    }

    public String getName()
    {
        return name;
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
