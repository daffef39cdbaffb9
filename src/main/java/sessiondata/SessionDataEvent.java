/*
 * Base for replies carrying a value read from the session data. The value starts null and is set
 * on the reply after it is created.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * A value read from the session data.
 */
@Event(type = Event.Type.CONTEXT)
public class SessionDataEvent extends EventBase {

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
