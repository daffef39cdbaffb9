/*
 * Unkeyed network event that carries a token string, a retry count and a secure flag. None of
 * these is set at construction, so a new instance holds null, 0 and false until the setters run.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.NETWORK)
public class TokenEvent extends EventBase {
  private String token;
  private int retries;
  private boolean secure;

  public String getToken() {
    return token;
  }

  public int getRetries() {
    return retries;
  }

  public boolean isSecure() {
    return secure;
  }

  public void setSecure(boolean secure) {
    this.secure = secure;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setRetries(int retries) {
    this.retries = retries;
  }
}
