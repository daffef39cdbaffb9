/*
 * Keyed network event with no fields of its own, built from either a String key or a Class key.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class PlainEvent extends KeyedEventBase {
  public PlainEvent(String key) {
    super(key);
  }

  public PlainEvent(Class key) {
    super(key);
  }
}
