/*
 * Keyed network event that carries a key and value string pair and is addressed only by a Class
 * target. The key field is separate from that routing target.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class LabelledValueEvent extends KeyedEventBase {
  private String value;
  private String key;

  public LabelledValueEvent(Class target, String key, String value) {
    super(target);

    this.key = key;
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public String getKey() {
    return key;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
