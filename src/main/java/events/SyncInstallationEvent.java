package events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * The installation sync was started, or could not be.
 */
@Event(type = Event.Type.CONTEXT)
public class SyncInstallationEvent extends EventBase {
}
