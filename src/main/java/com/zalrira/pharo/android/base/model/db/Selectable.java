/*
 * Contract for items that report an active state and hold a Content trail.
 */
package com.zalrira.pharo.android.base.model.db;

public interface Selectable {
  boolean isActive();
  void setTrail(Content trail);
  Content getTrail();
}
