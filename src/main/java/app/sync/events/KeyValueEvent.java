/*
 * Keyed network event that carries a key and value string pair. Its own key field is separate from
 * the routing target given to KeyedEventBase. The two constructors differ only in whether that
 * target is a String or a Class.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class KeyValueEvent extends KeyedEventBase {
  private String value;
  private String key;

  public KeyValueEvent(String target, String key, String value) {
    super(target);

    this.key = key;
    this.value = value;
  }

  public KeyValueEvent(Class target, String key, String value) {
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
