package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.f_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: starts SELECT statements. */
public class v_2 {

  /** SELECT the given columns, or * for none. */
  public static w_2 i(f_2... properties) {
    return new w_2(properties);
  }

  /** SELECT COUNT(*) */
  public static w_2 j() {
    return new w_2(r_2.R());
  }
}
