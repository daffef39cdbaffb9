/*
 * Keyed network event that describes an item with title, subtitle and description text plus a
 * visibility flag. Only the Class key is set at construction. The text fields start null and
 * visible starts false until their setters run.
 */
package app.sync.events;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.NETWORK)
public class ItemInfoEvent extends KeyedEventBase {
  private String title;
  private String description;
  private String subtitle;
  private boolean visible;

  public ItemInfoEvent(Class key) {
    super(key);
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}
