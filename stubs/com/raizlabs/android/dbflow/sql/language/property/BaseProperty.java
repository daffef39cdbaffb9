package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the column base type under its plain name. */
public class BaseProperty<T> extends a_2<T> {

  public BaseProperty(Class<?> table, String name) {
    super(table, name);
  }

  BaseProperty(Class<?> table, String name, boolean withTable) {
    super(table, name, withTable);
  }

}
