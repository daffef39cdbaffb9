/*
 * Unkeyed network event that carries a single int index, which stays 0 until setIndex is called.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.NETWORK)
public class IndexEvent extends EventBase {
  private int index;

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }
}
