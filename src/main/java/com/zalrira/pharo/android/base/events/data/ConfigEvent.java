/*
 * Keyed data event that holds one of two payload shapes: a plain text value, or a label with an
 * integer offset and limit. Each static factory sets the key and picks the shape through the flag,
 * true for text and false for label, offset and limit, and leaves the other shape's fields at
 * their defaults. isFlag therefore tells a reader which getters were filled.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class ConfigEvent extends KeyedEventBase
{
    /**
     * Text shape: flag is true, so label stays null and offset and limit stay 0.
     */
    public static ConfigEvent newInstance(Class<?> objectClass, String key, String text)
    {
        ConfigEvent event = new ConfigEvent(objectClass);
        event.setKey(key);
        event.setFlag(true);
        event.setText(text);
        return event;
    }

    /**
     * Range shape: flag is false and text stays null; for example an offset of 20 and a limit of
     * 10 are stored as given, with no check on sign or order.
     */
    public static ConfigEvent newInstance(
            Class<?> objectClass, String key, String label, int offset, int limit)
    {
        ConfigEvent event = new ConfigEvent(objectClass);
        event.setKey(key);
        event.setFlag(false);
        event.setLabel(label);
        event.setOffset(offset);
        event.setLimit(limit);
        return event;
    }

    private String key;
    private boolean flag;
    private String text;
    private String label;
    private int offset;
    private int limit;

    public ConfigEvent(Class objectClass)
    {
        super(objectClass);
    }

    public String getText()
    {
        return text;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getLimit()
    {
        return limit;
    }

    public String getLabel()
    {
        return label;
    }

    public String getKey()
    {
        return key;
    }

    public boolean isFlag()
    {
        return flag;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    public void setKey(String key)
    {
        this.key = key;
    }
}
