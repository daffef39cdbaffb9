package com.raizlabs.android.dbflow.structure.database;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the compiled statement under the names the adapters call. */
public interface f_2 extends DatabaseStatement {

  default void b(int index, String value) {
    bindString(index, value);
  }

  default void h(int index) {
    bindNull(index);
  }

  default void e(int index, long value) {
    bindLong(index, value);
  }

  default void d(int index, double value) {
    bindDouble(index, value);
  }
}
