package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.structure.database.f_2;
import com.raizlabs.android.dbflow.structure.database.g_2;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the adapter of one table: its SQL and the bindings of its model, written per table; here the saving, inserting, updating and deleting that use them. */
public abstract class h_2<T> {

  private final DatabaseDefinition databaseDefinition;

  public h_2(DatabaseDefinition databaseDefinition) {
    this.databaseDefinition = databaseDefinition;
  }

  /** The model class. */
  public abstract Class<T> B();

  /** The quoted table name. */
  public abstract String l();

  /** CREATE TABLE. */
  public abstract String a0();

  /** INSERT with every column (the auto-increment one too), bound by n. */
  public abstract String Z();

  /** INSERT without the auto-increment column, bound by r from 0. */
  public abstract String e0();

  public abstract T I();

  /** Fills the model from the row under the cursor. */
  public abstract void F(Cursor cursor, T model);

  /** The condition that finds the row of the model by its primary key. */
  public abstract com.raizlabs.android.dbflow.sql.language.g_2 C(T model);

  public abstract com.raizlabs.android.dbflow.sql.language.property.f_2[] M();

  public abstract a_2 i0(String columnName);

  /** Binds the columns of e0 from start + 1. */
  public abstract void r(f_2 statement, T model, int start);

  public abstract void n(f_2 statement, T model);

  /** Puts the columns of e0. */
  public abstract void v(ContentValues values, T model);

  /** Puts every column. */
  public abstract void f(ContentValues values, T model);

  public abstract boolean z(T model, g_2 wrapper);

  /** The auto-increment id, or null for a table without one. */
  public Number p(T model) {
    return null;
  }

  public void q(T model, Number id) {
  }

  /** The auto-increment column, or null. */
  public String N() {
    return null;
  }

  private g_2 database() {
    return databaseDefinition.getWritableDatabase();
  }

  /** Save. */
  public void c(T model) {
    save(model, database());
  }

  public void e(T model, g_2 wrapper) {
    save(model, wrapper);
  }

  /** Insert. */
  public void d(T model) {
    insert(model, database());
  }

  public void j(T model, g_2 wrapper) {
    insert(model, wrapper);
  }

  /** Update. */
  public void h(T model) {
    update(model, database());
  }

  public void g(T model, g_2 wrapper) {
    update(model, wrapper);
  }

  /** Delete. */
  public void b(T model) {
    delete(model, database());
  }

  public void k(T model, g_2 wrapper) {
    delete(model, wrapper);
  }

  /**
   * Unlike DBFlow, no model-change notification goes out here after a save, insert, update or
   * delete, so content observers of the table are never told.
   */
  private void save(T model, g_2 wrapper) {
    if (!z(model, wrapper) || update(model, wrapper) == 0) {
      insert(model, wrapper);
    }
  }

  private void insert(T model, g_2 wrapper) {
    f_2 statement = wrapper.compileStatement(e0());
    try {
      r(statement, model, 0);
      long id = statement.executeInsert();
      // DBFlow's ModelSaver sets the auto-increment id only when executeInsert returns more than
      // -1; here it is set for every table whose N() is not null, whatever executeInsert returned.
      if (N() != null) {
        q(model, id);
      }
    } finally {
      statement.close();
    }
  }

  private long update(T model, g_2 wrapper) {
    ContentValues values = new ContentValues();
    f(values, model);
    List<Object> args = new ArrayList<>();
    StringBuilder sql = new StringBuilder("UPDATE ").append(l()).append(" SET ");
    String separator = "";
    for (String key : values.keySet()) {
      sql.append(separator).append(key).append("=?");
      args.add(values.get(key));
      separator = ",";
    }
    sql.append(" WHERE ");
    C(model).appendConditionToQuery(sql, args);
    return execute(wrapper, sql.toString(), args);
  }

  private void delete(T model, g_2 wrapper) {
    List<Object> args = new ArrayList<>();
    StringBuilder sql = new StringBuilder("DELETE FROM ").append(l()).append(" WHERE ");
    C(model).appendConditionToQuery(sql, args);
    execute(wrapper, sql.toString(), args);
    if (N() != null) {
      q(model, 0);
    }
  }

  private static long execute(g_2 wrapper, String sql, List<Object> args) {
    f_2 statement = wrapper.compileStatement(sql);
    try {
      for (int i = 0; i < args.size(); i++) {
        Object value = args.get(i);
        if (value == null) {
          statement.h(i + 1);
        } else if (value instanceof Boolean) {
          statement.e(i + 1, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
          statement.d(i + 1, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
          statement.e(i + 1, ((Number) value).longValue());
        } else {
          statement.b(i + 1, value.toString());
        }
      }
      return statement.executeUpdateDelete();
    } finally {
      statement.close();
    }
  }
}
