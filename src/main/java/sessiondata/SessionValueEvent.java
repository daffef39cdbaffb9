package sessiondata;

import com.pelvaren.core.events.Event;

/**
 * The reply to a {@link SessionValueRequestEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class SessionValueEvent extends SessionDataEvent {
}
