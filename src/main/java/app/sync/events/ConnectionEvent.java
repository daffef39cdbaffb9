/*
 * Mutable keyed event that carries a connection's URL and secure flag along with its
 * SupportedLanguage payload, its Contract response and a free-form tag. The constructor fills
 * every field at once, and each field can be replaced later through its setter, so a receiver sees
 * whatever value was set last.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Configuration2.SupportedLanguage;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class ConnectionEvent extends KeyedEventBase {
  private String url;
  private boolean secure;
  private Configuration2.SupportedLanguage payload;
  private Contract response;
  private String tag;

  public Contract getResponse() {
    return response;
  }

  public String getTag() {
    return tag;
  }

  public String getUrl() {
    return url;
  }

  public SupportedLanguage getPayload() {
    return payload;
  }

  public boolean isSecure() {
    return secure;
  }

  public void setResponse(Contract response) {
    this.response = response;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setPayload(SupportedLanguage payload) {
    this.payload = payload;
  }

  public void setSecure(boolean secure) {
    this.secure = secure;
  }

  /**
   * Hands the Class key to KeyedEventBase before any field is assigned. No argument is checked, so
   * a null url, payload, response or tag is stored as given.
   */
  public ConnectionEvent(Class key, String url, boolean secure, SupportedLanguage payload, Contract response, String tag) {
    super(key);

    this.url = url;
    this.secure = secure;
    this.payload = payload;
    this.response = response;
    this.tag = tag;
  }
}
