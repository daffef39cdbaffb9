package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a column, or an expression, that a SELECT can list. */
public interface f_2 {

  /** The SQL of the column: its quoted name, prefixed by its table once withTable made it so. */
  String getQuery();
}
