package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a long column. */
public class i_2 extends BaseProperty<Long> {

  public i_2(Class<?> table, String name) {
    super(table, name);
  }
}
