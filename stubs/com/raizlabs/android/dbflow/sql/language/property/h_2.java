package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: an int column. */
public class h_2 extends BaseProperty<Integer> {

  public h_2(Class<?> table, String name) {
    super(table, name);
  }
}
