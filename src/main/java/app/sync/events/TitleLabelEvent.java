/*
 * Keyed network event that carries a title and a label. Only the Class key is set at construction,
 * so both strings stay null until their setters run.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class TitleLabelEvent extends KeyedEventBase {
  private String title;
  private String label;

  public TitleLabelEvent(Class key) {
    super(key);
  }

  public String getTitle() {
    return title;
  }

  public String getLabel() {
    return label;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
