/*
 * hasAction asks the event base whether the given action string is one of its accepted keys, so a
 * receiver picks out the replies meant for it.
 */
package sessiondata;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * The content to open is in the session data.
 */
@Event(type = Event.Type.CONTEXT)
public class ContentDetailOpenEvent extends EventBase {

    public boolean hasAction(String action) {
        return acceptsKey(action);
    }
}
