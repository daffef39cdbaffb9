/*
 * Keyed network event that carries one URI and can be addressed by either a Class key or a String
 * key. The URI stays null until setUri runs.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

import java.net.URI;

@Event(type = Event.Type.NETWORK)
public class UriEvent extends KeyedEventBase {
  private URI uri;

  public UriEvent(Class key) {
    super(key);
  }

  public UriEvent(String key) {
    super(key);
  }

  public URI getUri() {
    return uri;
  }

  public void setUri(URI uri) {
    this.uri = uri;
  }
}
