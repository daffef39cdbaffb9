package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the adapter between a table and its model containers, written per table. */
public abstract class g_2<TModel> {

  /** The class of the value under each column key. */
  protected final Map<String, Class<?>> h = new HashMap<>();

  public g_2(DatabaseDefinition databaseDefinition) {
  }

  public abstract Class<TModel> B();

  public abstract String l();

  public abstract void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model, int start);

  public abstract void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model);

  public abstract void v(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model);

  public abstract void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model);

  public abstract boolean z(com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper);

  /** The condition that finds the row of the container by its primary key. */
  public abstract com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model);

  public abstract void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model);

  /** A container of the primary-key values of the model. */
  public abstract b_2<TModel> Z(TModel model);

  /** The model made from the values of the container. */
  public abstract TModel a0(com.raizlabs.android.dbflow.structure.container.f_2<TModel, ?> model);

  public b_2<TModel> toForeignKeyContainer(TModel model) {
    return Z(model);
  }
}
