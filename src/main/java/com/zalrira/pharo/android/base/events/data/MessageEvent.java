/*
 * Keyed data event carrying a single message string, built either through the constructor followed
 * by setMessage or through newInstance, which does both in one step.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class MessageEvent extends KeyedEventBase
{
    /**
     * The message is stored as given, including null or empty.
     */
    public static MessageEvent newInstance(Class<?> objectClass, String message)
    {
        MessageEvent newMessage = new MessageEvent(objectClass);
        newMessage.setMessage(message);
        return newMessage;
    }

    public MessageEvent(Class<?> objectClass)
    {
        super(objectClass);
    }

    private String message;

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
