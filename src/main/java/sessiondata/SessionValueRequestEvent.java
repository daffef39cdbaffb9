/*
 * Keeps the parent's session key and value type and only swaps the reply class for
 * SessionValueEvent. Because with casts to the caller's type, newInstance returns this subclass
 * directly.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * Reads a session value; the reply is a {@link SessionValueEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class SessionValueRequestEvent extends GetSessionDataRequestEvent {

    public SessionValueRequestEvent() {
    }

    public SessionValueRequestEvent(Class sender) {
        super(sender);
    }

    public static SessionValueRequestEvent newInstance(Class sender, String sessionKey, Class valueType) {
        return new SessionValueRequestEvent(sender).with(sessionKey, valueType);
    }

    @Override
    public SessionDataEvent createResponse() {
        return EventBase.create(SessionValueEvent.class);
    }
}
