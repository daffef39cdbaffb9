package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the open database over Android's SQLiteDatabase. */
public class AndroidDatabase implements g_2 {

  private final SQLiteDatabase database;

  public AndroidDatabase(SQLiteDatabase database) {
    this.database = database;
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }

  @Override
  public void execSQL(String sql) {
    database.execSQL(sql);
  }

  @Override
  public Cursor rawQuery(String sql, Object[] args) {
    // DBFlow's rawQuery takes String[] args and passes them to SQLiteDatabase.rawQuery, which
    // binds each as text; here each value is bound by its type through the cursor factory.
    return database.rawQueryWithFactory((db, driver, editTable, query) -> {
      bind(query, args);
      return new SQLiteCursor(driver, editTable, query);
    }, sql, null, null);
  }

  @Override
  public f_2 compileStatement(String sql) {
    return new AndroidDatabaseStatement(database.compileStatement(sql));
  }

  @Override
  public int getVersion() {
    return database.getVersion();
  }

  @Override
  public void beginTransaction() {
    database.beginTransaction();
  }

  @Override
  public void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  @Override
  public void endTransaction() {
    database.endTransaction();
  }

  /** Binds each value by its type: null, whole numbers and booleans as longs, other numbers as doubles, bytes as a blob, the rest as text. */
  public static void bind(SQLiteProgram program, Object[] args) {
    for (int i = 0; i < args.length; i++) {
      Object value = args[i];
      if (value == null) {
        program.bindNull(i + 1);
      } else if (value instanceof Boolean) {
        program.bindLong(i + 1, (Boolean) value ? 1 : 0);
      } else if (value instanceof Double || value instanceof Float) {
        program.bindDouble(i + 1, ((Number) value).doubleValue());
      } else if (value instanceof Number) {
        program.bindLong(i + 1, ((Number) value).longValue());
      } else if (value instanceof byte[]) {
        program.bindBlob(i + 1, (byte[]) value);
      } else {
        program.bindString(i + 1, value.toString());
      }
    }
  }

  /** A statement over SQLiteStatement. */
  static class AndroidDatabaseStatement implements f_2 {

    private final SQLiteStatement statement;

    AndroidDatabaseStatement(SQLiteStatement statement) {
      this.statement = statement;
    }

    @Override
    public void bindString(int index, String value) {
      statement.bindString(index, value);
    }

    @Override
    public void bindNull(int index) {
      statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
      statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
      statement.bindDouble(index, value);
    }

    @Override
    public long executeInsert() {
      return statement.executeInsert();
    }

    @Override
    public long executeUpdateDelete() {
      return statement.executeUpdateDelete();
    }

    @Override
    public void close() {
      statement.close();
    }
  }
}
