package sessiondata;

import com.pelvaren.core.events.Event;

/**
 * The reply to a {@link GetSessionDataRequestEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class GetSessionDataResponseEvent extends SessionDataEvent {
}
