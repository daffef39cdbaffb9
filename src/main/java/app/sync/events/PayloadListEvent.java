/*
 * Unkeyed network event that pairs a list of SupportedLanguage payloads with one Contract
 * response. Both are stored by reference with no copy or null check. A caller that changes the
 * list after setPayloads therefore changes what getPayloads returns.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Configuration2.SupportedLanguage;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.util.List;

@Event(type = Event.Type.NETWORK)
public class PayloadListEvent extends EventBase {
  private List<Configuration2.SupportedLanguage> payloads;
  private Contract response;

  public Contract getResponse() {
    return response;
  }

  public List<SupportedLanguage> getPayloads() {
    return payloads;
  }

  public void setResponse(Contract response) {
    this.response = response;
  }

  public void setPayloads(List<SupportedLanguage> payloads) {
    this.payloads = payloads;
  }
}
