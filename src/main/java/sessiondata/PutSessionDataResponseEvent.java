/*
 * hasAction reports whether the action matches a key this reply accepts, so a receiver can tell
 * whose follow-up it is.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * The value of a {@link PutSessionDataRequestEvent} is stored.
 */
@Event(type = Event.Type.CONTEXT)
public class PutSessionDataResponseEvent extends EventBase {

    public boolean hasAction(String action) {
        return acceptsKey(action);
    }
}
