/*
 * A keyed request naming the session key to read and the class expected for its value. newInstance
 * builds it and sets both fields through with. Subclasses reuse with and override createResponse
 * to pick a different reply class, leaving the stored fields as they are.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.base.KeyedEventBase;

/**
 * Reads the value stored in the session data under a session key; the reply is a
 * {@link GetSessionDataResponseEvent} with the value.
 */
@Event(type = Event.Type.CONTEXT)
public class GetSessionDataRequestEvent extends KeyedEventBase {

    private String sessionKey;
    private Class valueType;

    public GetSessionDataRequestEvent() {
    }

    public GetSessionDataRequestEvent(Class sender) {
        super(sender);
    }

    public static GetSessionDataRequestEvent newInstance(Class sender, String sessionKey, Class valueType) {
        return new GetSessionDataRequestEvent(sender).with(sessionKey, valueType);
    }

    /**
     * The cast to T is unchecked, so the caller's target type decides T. with must therefore run
     * only on an instance of that type, as every newInstance here ensures.
     */
    protected <T extends GetSessionDataRequestEvent> T with(String sessionKey, Class valueType) {
        this.sessionKey = sessionKey;
        this.valueType = valueType;
        return (T) this;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Class getValueType() {
        return valueType;
    }

    public SessionDataEvent createResponse() {
        return EventBase.create(GetSessionDataResponseEvent.class);
    }
}
