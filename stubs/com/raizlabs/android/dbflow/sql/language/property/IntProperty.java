package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the int column under its plain name. */
public class IntProperty extends h_2 {

  public IntProperty(Class<?> table, String name) {
    super(table, name);
  }
}
