/*
 * Unkeyed network event that carries a payload and a response, with matching gated by an enabled
 * flag. Both acceptance overrides ask EventBase first and only then require enabled. Because
 * enabled defaults to false, a new instance matches nothing until setEnabled(true) is called.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Configuration2.SupportedLanguage;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.NETWORK)
public class ResponseFilterEvent extends EventBase {
  private boolean enabled;
  private Configuration2.SupportedLanguage payload;
  private Contract response;

  // Accepted only while enabled; the base check always runs first.
  @Override
  public boolean acceptsClass(final Class getter) {
    return super.acceptsClass(getter) && enabled;
  }

  /**
   * String keys use the same gate as acceptsClass, so class matching and key matching switch on
   * and off together with the one flag.
   */
  @Override
  public boolean acceptsKey(final String getter) {
    return super.acceptsKey(getter) && enabled;
  }

  public Contract getResponse() {
    return response;
  }

  public SupportedLanguage getPayload() {
    return payload;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setResponse(Contract response) {
    this.response = response;
  }

  public void setPayload(SupportedLanguage payload) {
    this.payload = payload;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
