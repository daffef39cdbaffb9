/*
 * Event declared with the DATA type rather than NETWORK. It holds a finished flag, explicitly
 * initialised to false, and a long duration that starts at 0 until set.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class NetworkEvent extends EventBase {
  private boolean finished = false;
  private long duration;

  public long getDuration() {
    return duration;
  }

  public boolean isFinished() {
    return finished;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }
}
