/*
 * Reuses GetSessionDataRequestEvent's fields and with, changing only the reply class to
 * BeaconIdentifierEvent, so receivers tell this read apart by its reply type. newInstance returns
 * this subclass because with casts to the caller's type.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * Reads a session value; the reply is a {@link BeaconIdentifierEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class SessionDataRequestEvent extends GetSessionDataRequestEvent {

    public SessionDataRequestEvent() {
    }

    public SessionDataRequestEvent(Class sender) {
        super(sender);
    }

    public static SessionDataRequestEvent newInstance(Class sender, String sessionKey, Class valueType) {
        return new SessionDataRequestEvent(sender).with(sessionKey, valueType);
    }

    @Override
    public SessionDataEvent createResponse() {
        return EventBase.create(BeaconIdentifierEvent.class);
    }
}
