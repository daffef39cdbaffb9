/*
 * Extends BaseResponseEvent with a list of AppConfiguration items. The setter keeps the caller's
 * list reference, so getItems returns that same list, or null if none was set.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.model.network.AppConfiguration;
import com.pelvaren.core.events.Event;

import java.util.List;

@Event(type = Event.Type.NETWORK)
public class ItemListEvent extends BaseResponseEvent {
  private List<AppConfiguration> items;

  public List<AppConfiguration> getItems() {
    return items;
  }

  public void setItems(List<AppConfiguration> items) {
    this.items = items;
  }
}
