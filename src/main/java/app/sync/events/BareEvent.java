/*
 * Network-typed event that adds no members of its own to BaseResponseEvent.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.NETWORK)
public class BareEvent extends BaseResponseEvent {
}
