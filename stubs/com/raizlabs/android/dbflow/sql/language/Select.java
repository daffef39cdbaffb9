package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.f_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the SELECT column list under its plain name. */
public class Select extends w_2 {

  public Select(f_2... properties) {
    super(properties);
  }
}
