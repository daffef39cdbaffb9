package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: an open database. */
public interface DatabaseWrapper {

  void execSQL(String sql);

  /** Runs a query, binding each ? to the value of the same place in args, by its type. */
  Cursor rawQuery(String sql, Object[] args);

  f_2 compileStatement(String sql);

  int getVersion();

  void beginTransaction();

  void setTransactionSuccessful();

  void endTransaction();
}
