package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the column under its plain name. */
public class Property<T> extends j_2<T> {

  public Property(Class<?> table, String name) {
    super(table, name);
  }

}
