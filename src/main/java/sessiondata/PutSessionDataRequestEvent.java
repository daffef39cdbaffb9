/*
 * Carries session key, value and value class for a write into the session data, keyed either by an
 * action string or by a sender class. newInstance builds the action-keyed form. createResponse
 * names the reply class, and ContentDetailRequestEvent overrides it while keeping these fields.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.base.KeyedEventBase;

/**
 * Stores a value in the session data under a session key. The reply, a
 * {@link PutSessionDataResponseEvent}, carries the key of the request: its sender class or an
 * action telling what to do next.
 */
@Event(type = Event.Type.CONTEXT)
public class PutSessionDataRequestEvent extends KeyedEventBase {

    private String sessionKey;
    private Object value;
    private Class valueType;

    public PutSessionDataRequestEvent() {
    }

    public PutSessionDataRequestEvent(String key) {
        super(key);
    }

    public PutSessionDataRequestEvent(Class sender) {
        super(sender);
    }

    public static PutSessionDataRequestEvent newInstance(String action, String sessionKey, Object value, Class valueType) {
        return new PutSessionDataRequestEvent(action).with(sessionKey, value, valueType);
    }

    /**
     * Sets all three fields and returns this, cast to the caller's type, so a subclass factory
     * gets its own type back. valueType is stored on its own because a null value carries no
     * class.
     */
    protected <T extends PutSessionDataRequestEvent> T with(String sessionKey, Object value, Class valueType) {
        this.sessionKey = sessionKey;
        this.value = value;
        this.valueType = valueType;
        return (T) this;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Object getValue() {
        return value;
    }

    public Class getValueType() {
        return valueType;
    }

    public EventBase createResponse() {
        return EventBase.create(PutSessionDataResponseEvent.class);
    }
}
