/*
 * Keyed network event that holds a list of URIs and is addressed only by a String key.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

import java.net.URI;
import java.util.List;

@Event(type = Event.Type.NETWORK)
public class UriListEvent extends KeyedEventBase {
  private List<URI> uris;

  /**
   * Builds the event and attaches the list in one call. The list reference is stored as given, so
   * later changes to that list show through getUris.
   */
  public static UriListEvent newInstance(final String key, final List<URI> uris) {
    UriListEvent result = new UriListEvent(key);
    result.setUris(uris);

    return result;
  }

  public UriListEvent(String key) {
    super(key);
  }

  public List<URI> getUris() {
    return uris;
  }

  public void setUris(List<URI> uris) {
    this.uris = uris;
  }
}
