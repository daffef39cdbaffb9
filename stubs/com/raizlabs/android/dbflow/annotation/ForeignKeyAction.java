package com.raizlabs.android.dbflow.annotation;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: what a foreign key does when its parent row goes. */
public enum ForeignKeyAction {
  /**
   * DBFlow also has RESTRICT, SET_NULL and SET_DEFAULT.
   */
  NO_ACTION, CASCADE
}
