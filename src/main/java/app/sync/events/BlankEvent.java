/*
 * Network-typed event that adds no members of its own to EventBase.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.NETWORK)
public class BlankEvent extends EventBase {
}
