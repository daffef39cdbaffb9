/*
 * Extends BaseResponseEvent with a single User model, which stays null until setModel is called.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.model.network.User;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.NETWORK)
public class ModelEvent extends BaseResponseEvent {
  private User model;

  public User getModel() {
    return model;
  }

  public void setModel(User model) {
    this.model = model;
  }
}
