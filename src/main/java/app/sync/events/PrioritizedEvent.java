/*
 * Keyed network event that carries a label, an int priority, a Language kind and an enabled flag.
 * Only the Class key is set at construction. Priority starts at 0, enabled at false, and label and
 * kind at null. Nothing in this class reads priority or enabled.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.model.network.Language;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class PrioritizedEvent extends KeyedEventBase {
  private String label;
  private int priority;
  private Language kind;
  private boolean enabled;

  public PrioritizedEvent(Class key) {
    super(key);
  }

  public String getLabel() {
    return label;
  }

  public Language getKind() {
    return kind;
  }

  public int getPriority() {
    return priority;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setKind(Language kind) {
    this.kind = kind;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
