package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the FROM part of a SELECT, with its joins. */
public class From<TModel> {

  final w_2 select;
  final Class<TModel> table;
  final StringBuilder joins = new StringBuilder();
  final List<Object> args = new ArrayList<>();

  From(w_2 select, Class<TModel> table) {
    this.select = select;
    this.table = table;
  }

  public <TJoin> q_2<TJoin, TModel> R(Class<TJoin> table, q_2.a_2 type) {
    return new q_2<>(this, table, type);
  }

  /** WHERE the conditions, joined by AND. */
  public b0_2<TModel> W(SQLCondition... conditions) {
    b0_2<TModel> where = new b0_2<>(this);
    for (SQLCondition condition : conditions) {
      where.s(condition);
    }
    return where;
  }

  public b0_2<TModel> where(SQLCondition... conditions) {
    return W(conditions);
  }

  public long D(DatabaseWrapper wrapper) {
    return W().D(wrapper);
  }

  public long count(DatabaseWrapper wrapper) {
    return D(wrapper);
  }

  public List<TModel> w0() {
    return W().w0();
  }

  public List<TModel> queryList() {
    return w0();
  }

  public TModel r0() {
    return W().r0();
  }

  public TModel querySingle() {
    return r0();
  }
}
