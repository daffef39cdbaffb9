package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.Condition;

import java.util.Collection;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a column of a table; it makes the conditions of WHERE and ON clauses. */
public abstract class a_2<T> implements IProperty {

  final Class<?> table;
  final String name;
  final boolean withTable;

  protected a_2(Class<?> table, String name) {
    this(table, name, false);
  }

  a_2(Class<?> table, String name, boolean withTable) {
    this.table = table;
    this.name = name;
    this.withTable = withTable;
  }

  @Override
  public String getQuery() {
    return withTable ? FlowManager.n(table) + "." + d_2.W(name) : d_2.W(name);
  }

  /** The same column, prefixed by its table name. */
  public j_2<T> q0() {
    return new j_2<>(table, name, true);
  }

  /** The quoted column name, the key of content values. */
  public String K0() {
    return d_2.W(name);
  }

  public String getCursorKey() {
    return K0();
  }

  /** The bare column name, the key of model containers. */
  public String n0() {
    return name;
  }

  public Condition p0(Object value) {
    return new Condition(getQuery(), "=", value);
  }

  public Condition eq(Object value) {
    return p0(value);
  }

  public Condition q(long value) {
    return p0(value);
  }

  /** Equal to another column. */
  public Condition l(f_2 property) {
    return new Condition(getQuery(), "=", property);
  }

  public Condition p(String pattern) {
    return new Condition(getQuery(), " LIKE ", pattern);
  }

  /** Not in the values (the app's one caller excludes content types by name). */
  public Condition G0(Collection<?> values) {
    return new Condition(getQuery(), " NOT IN ", values);
  }

  /** In the values. */
  public Condition R(Object... values) {
    return new Condition(getQuery(), " IN ", java.util.Arrays.asList(values));
  }

  /** Greater than or equal to the value. */
  public Condition X(Object value) {
    return new Condition(getQuery(), ">=", value);
  }

  /** Not equal to the value. */
  public Condition o0(Object value) {
    return new Condition(getQuery(), "!=", value);
  }
}
