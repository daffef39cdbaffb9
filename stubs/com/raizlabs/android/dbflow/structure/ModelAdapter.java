package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the table adapter for adapters written with the plain member names; each plain name stands for a short one. */
public abstract class ModelAdapter<T> extends h_2<T> {

  public ModelAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public abstract Class<T> getModelClass();

  public abstract String getTableName();

  public abstract String getCreationQuery();

  public abstract String getCompiledStatementQuery();

  public abstract String getInsertStatementQuery();

  public abstract T newInstance();

  public abstract void loadFromCursor(Cursor cursor, T model);

  public abstract ConditionGroup getPrimaryConditionClause(T model);

  public abstract f_2[] getAllColumnProperties();

  public abstract a_2 getProperty(String columnName);

  public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

  public abstract void bindToStatement(DatabaseStatement statement, T model);

  public abstract void bindToInsertValues(ContentValues values, T model);

  public abstract void bindToContentValues(ContentValues values, T model);

  public abstract boolean exists(T model, DatabaseWrapper wrapper);

  /**
   * DBFlow's ModelAdapter throws InvalidDBConfiguration from getAutoIncrementingId and
   * getAutoIncrementingColumnName unless a table overrides them; here both return null, which h_2
   * takes as a table without an auto-increment column.
   */
  public Number getAutoIncrementingId(T model) {
    return null;
  }

  public void updateAutoIncrement(T model, Number id) {
  }

  public String getAutoIncrementingColumnName() {
    return null;
  }

  @Override
  public final Class<T> B() {
    return getModelClass();
  }

  @Override
  public final String l() {
    return getTableName();
  }

  @Override
  public final String a0() {
    return getCreationQuery();
  }

  @Override
  public final String Z() {
    return getCompiledStatementQuery();
  }

  @Override
  public final String e0() {
    return getInsertStatementQuery();
  }

  @Override
  public final T I() {
    return newInstance();
  }

  @Override
  public final void F(Cursor cursor, T model) {
    loadFromCursor(cursor, model);
  }

  @Override
  public final ConditionGroup C(T model) {
    return getPrimaryConditionClause(model);
  }

  @Override
  public final f_2[] M() {
    return getAllColumnProperties();
  }

  @Override
  public final a_2 i0(String columnName) {
    return getProperty(columnName);
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, T model, int start) {
    bindToInsertStatement(statement, model, start);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, T model) {
    bindToStatement(statement, model);
  }

  @Override
  public final void v(ContentValues values, T model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void f(ContentValues values, T model) {
    bindToContentValues(values, model);
  }

  @Override
  public final boolean z(T model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return exists(model, wrapper);
  }

  @Override
  public final Number p(T model) {
    return getAutoIncrementingId(model);
  }

  @Override
  public final void q(T model, Number id) {
    updateAutoIncrement(model, id);
  }

  @Override
  public final String N() {
    return getAutoIncrementingColumnName();
  }
}
