package sessiondata;

import com.pelvaren.core.events.Event;

/**
 * The reply to a {@link SessionDataRequestEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class BeaconIdentifierEvent extends SessionDataEvent {
}
