/*
 * Keyed network event that holds a list of URIs and a separate int size, addressed by a String
 * key. The size is set on its own and is never derived from or checked against the list's length.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

import java.net.URI;
import java.util.List;

@Event(type = Event.Type.NETWORK)
public class UriBatchEvent extends KeyedEventBase {
  private List<URI> uris;
  private int size;

  public UriBatchEvent(String key) {
    super(key);
  }

  public int getSize() {
    return size;
  }

  public List<URI> getUris() {
    return uris;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setUris(List<URI> uris) {
    this.uris = uris;
  }
}
