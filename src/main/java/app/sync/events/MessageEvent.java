/*
 * Keyed network event that carries one message string. The two constructors differ only in whether
 * the routing key passed to KeyedEventBase is a String or a Class.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class MessageEvent extends KeyedEventBase {
  private String message;

  public MessageEvent(String key, String message) {
    super(key);
    this.message = message;
  }

  public MessageEvent(Class key, String message) {
    super(key);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
