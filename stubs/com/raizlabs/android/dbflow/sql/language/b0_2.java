package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.h_2;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the WHERE, ORDER BY and LIMIT of a SELECT, and its execution. */
public class b0_2<TModel> {

  private final From<TModel> from;
  private final g_2 conditions = g_2.v1();
  private final List<String> orders = new ArrayList<>();
  private int limit = -1;

  b0_2(From<TModel> from) {
    this.from = from;
  }

  /** AND the condition. */
  public b0_2<TModel> s(SQLCondition condition) {
    conditions.s1(condition);
    return this;
  }

  public b0_2<TModel> and(SQLCondition condition) {
    return s(condition);
  }

  /** ORDER BY the column, ascending or descending. */
  public b0_2<TModel> h(f_2 property, boolean ascending) {
    orders.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
    return this;
  }

  public b0_2<TModel> orderBy(f_2 property, boolean ascending) {
    return h(property, ascending);
  }

  public b0_2<TModel> i(int limit) {
    this.limit = limit;
    return this;
  }

  public b0_2<TModel> limit(int limit) {
    return i(limit);
  }

  /** The statement, with the given column list, adding its values to args. */
  String toSql(String columns, List<Object> args) {
    args.addAll(from.args);
    StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
        .append(FlowManager.n(from.table)).append(from.joins);
    if (!conditions.isEmpty()) {
      sql.append(" WHERE ");
      conditions.appendConditionToQuery(sql, args);
    }
    if (!orders.isEmpty()) {
      sql.append(" ORDER BY ").append(String.join(",", orders));
    }
    if (limit >= 0) {
      sql.append(" LIMIT ").append(limit);
    }
    return sql.toString();
  }

  @Override
  public String toString() {
    return toSql(from.select.columns(), new ArrayList<>());
  }

  /** The number of rows matched. */
  public long D(DatabaseWrapper wrapper) {
    List<Object> args = new ArrayList<>();
    String sql = toSql("COUNT(*)", args);
    try (Cursor cursor = wrapper.rawQuery(sql, args.toArray())) {
      return cursor.moveToFirst() ? cursor.getLong(0) : 0;
    }
  }

  public long D() {
    return D(FlowManager.getDatabaseForTable(from.table).getWritableDatabase());
  }

  public long count(DatabaseWrapper wrapper) {
    return D(wrapper);
  }

  public long count() {
    return D();
  }

  /** The rows matched, each loaded by the model adapter of the table. */
  public List<TModel> w0() {
    List<Object> args = new ArrayList<>();
    String sql = toSql(from.select.columns(), args);
    h_2<TModel> adapter = FlowManager.getModelAdapter(from.table);
    List<TModel> models = new ArrayList<>();
    try (Cursor cursor = FlowManager.getDatabaseForTable(from.table).getWritableDatabase().rawQuery(sql, args.toArray())) {
      while (cursor.moveToNext()) {
        TModel model = adapter.I();
        adapter.F(cursor, model);
        models.add(model);
      }
    }
    return models;
  }

  public List<TModel> queryList() {
    return w0();
  }

  /** The first row matched, or null. */
  public TModel r0() {
    int previous = limit;
    limit = 1;
    List<TModel> models = w0();
    limit = previous;
    return models.isEmpty() ? null : models.get(0);
  }

  public TModel querySingle() {
    return r0();
  }
}
