package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a part of a WHERE or ON clause. */
public interface SQLCondition {

  /** Appends the SQL of the condition, with a ? for each value, and adds the values to args. */
  void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
