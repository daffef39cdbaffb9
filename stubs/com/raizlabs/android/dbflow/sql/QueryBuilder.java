package com.raizlabs.android.dbflow.sql;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the SQL builder under its plain name. */
public class QueryBuilder extends d_2<QueryBuilder> {

  public static String quoteIfNeeded(String name) {
    return W(name);
  }
}
