package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.f_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: starts SELECT statements, under its plain name. */
public class SQLite {

  public static Select select(f_2... properties) {
    return new Select(properties);
  }

  public static w_2 i(f_2... properties) {
    return v_2.i(properties);
  }

  public static w_2 j() {
    return v_2.j();
  }
}
