package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a column of values of type T. */
public class j_2<T> extends BaseProperty<T> {

  public j_2(Class<?> table, String name) {
    super(table, name);
  }

  j_2(Class<?> table, String name, boolean withTable) {
    super(table, name, withTable);
  }
}
