package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: conditions joined by AND. */
public class g_2 implements SQLCondition {

  private final List<SQLCondition> conditions = new ArrayList<>();

  public static g_2 v1() {
    return new g_2();
  }

  /** Adds a condition joined by AND. */
  public g_2 s1(SQLCondition condition) {
    conditions.add(condition);
    return this;
  }

  public boolean isEmpty() {
    return conditions.isEmpty();
  }

  @Override
  public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
    sql.append('(');
    for (int i = 0; i < conditions.size(); i++) {
      if (i > 0) {
        // Always AND here, while DBFlow's ConditionGroup can also join by OR.
        sql.append(" AND ");
      }
      conditions.get(i).appendConditionToQuery(sql, args);
    }
    sql.append(')');
  }
}
