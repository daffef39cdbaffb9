/*
 * A put-session-data request whose reply is a ContentDetailOpenEvent rather than the parent's
 * PutSessionDataResponseEvent. The factories key the request by an action string or a sender
 * class. They fill session key, value and value type through the parent's with, whose generic
 * return keeps the result typed as this subclass.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * Stores the content (or beacon) to open in the session data; the reply is a
 * {@link ContentDetailOpenEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class ContentDetailRequestEvent extends PutSessionDataRequestEvent {

    public ContentDetailRequestEvent() {
    }

    public ContentDetailRequestEvent(String key) {
        super(key);
    }

    public ContentDetailRequestEvent(Class sender) {
        super(sender);
    }

    public static ContentDetailRequestEvent newInstance(String action, String sessionKey, Object value, Class valueType) {
        return new ContentDetailRequestEvent(action).with(sessionKey, value, valueType);
    }

    public static ContentDetailRequestEvent newInstance(Class sender, String sessionKey, Object value, Class valueType) {
        return new ContentDetailRequestEvent(sender).with(sessionKey, value, valueType);
    }

    @Override
    public EventBase createResponse() {
        return EventBase.create(ContentDetailOpenEvent.class);
    }
}
