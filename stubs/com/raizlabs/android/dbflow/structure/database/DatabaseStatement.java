package com.raizlabs.android.dbflow.structure.database;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a compiled statement whose ? values are bound by index, from 1. */
public interface DatabaseStatement {

  void bindString(int index, String value);

  void bindNull(int index);

  void bindLong(int index, long value);

  void bindDouble(int index, double value);

  /** Runs an INSERT and returns the new row id. */
  long executeInsert();

  /** Runs an UPDATE or DELETE and returns the number of rows changed. */
  long executeUpdateDelete();

  void close();
}
