/*
 * Unkeyed network event that carries a single int count, which stays 0 until setCount is called.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.NETWORK)
public class CountEvent extends EventBase {
  private int count;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
