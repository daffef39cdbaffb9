package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.f_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: holds the column-name resolver type of the column classes. */
public abstract class a_2 {

  /** Resolves a column name to its property. */
  public interface b_2 {
    f_2 a(String columnName);
  }
}
