/*
 * Keyed network event that carries a name string. Only the Class key is set at construction, so
 * the name stays null until setName runs.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class NamedEvent extends KeyedEventBase {
  private String name;

  public NamedEvent(Class key) {
    super(key);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
