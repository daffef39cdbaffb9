/*
 * Keyed data event that carries one message string.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class MessageDataEvent extends KeyedEventBase {
    private String message;

    /**
     * Builds the event and sets its message in one step; the public setter still allows the
     * message to be changed later.
     */
    public static MessageDataEvent newInstance(Class<?> clazz, String message) {
        MessageDataEvent event = new MessageDataEvent(clazz);
        event.setMessage(message);
        return event;
    }

    /**
     * Takes a raw Class, whereas newInstance takes a Class<?>; both end up in the same
     * KeyedEventBase constructor.
     */
    public MessageDataEvent(Class clazz) {
        super(clazz);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
