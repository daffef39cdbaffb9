package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a JOIN of a FROM, finished by its ON conditions. */
public class q_2<TJoin, TModel> {

  /** The kind of join. */
  public enum a_2 {
    INNER("INNER JOIN"), LEFT_OUTER("LEFT OUTER JOIN");

    final String sql;

    a_2(String sql) {
      this.sql = sql;
    }
  }

  private final From<TModel> from;
  private final Class<TJoin> table;
  private final a_2 type;

  q_2(From<TModel> from, Class<TJoin> table, a_2 type) {
    this.from = from;
    this.table = table;
    this.type = type;
  }

  /** ON the conditions, joined by AND. */
  public From<TModel> d(SQLCondition... conditions) {
    g_2 on = g_2.v1();
    for (SQLCondition condition : conditions) {
      on.s1(condition);
    }
    StringBuilder sql = new StringBuilder(" ").append(type.sql).append(' ').append(FlowManager.n(table)).append(" ON ");
    on.appendConditionToQuery(sql, from.args);
    from.joins.append(sql);
    return from;
  }
}
