package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a short column. */
public class l_2 extends BaseProperty<Short> {

  public l_2(Class<?> table, String name) {
    super(table, name);
  }
}
