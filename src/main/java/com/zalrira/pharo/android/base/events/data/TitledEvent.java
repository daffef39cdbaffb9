/*
 * Keyed data event carrying a title, a subtitle and a count; its only constructor takes a String,
 * which is passed to the keyed base constructor.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class TitledEvent extends KeyedEventBase
{
    /**
     * Leaves count at its default of 0, so a reader cannot tell it apart from an explicit count of
     * 0.
     */
    public static TitledEvent newInstance(String key, String title, String subtitle)
    {
        TitledEvent event = new TitledEvent(key);
        event.setTitle(title);
        event.setSubtitle(subtitle);
        return event;
    }

    /**
     * Same as the three-argument form but also stores count; the setters are independent, so the
     * order in which they run does not change the result.
     */
    public static TitledEvent newInstance(String key, String title, String subtitle, int count)
    {
        TitledEvent event = new TitledEvent(key);
        event.setTitle(title);
        event.setCount(count);
        event.setSubtitle(subtitle);
        return event;
    }

    private String title;
    private String subtitle;
    private int count;

    public TitledEvent(String objectClass)
    {
        super(objectClass);
    }

    public int getCount()
    {
        return count;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
