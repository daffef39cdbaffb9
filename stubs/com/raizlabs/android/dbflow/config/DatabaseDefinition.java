package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.container.g_2;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.e_2;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.android.dbflow.structure.h_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: one database: its adapters, its SQLite file (each adapter creates its table) and its transactions. */
public abstract class DatabaseDefinition {

  final Map<Class<?>, h_2<?>> modelAdapters = new LinkedHashMap<>();
  final Map<Class<?>, g_2<?>> containerAdapters = new HashMap<>();
  private SQLiteOpenHelper helper;
  private AndroidDatabase database;
  private e_2 helperListener;

  public abstract String getDatabaseName();

  public abstract int getDatabaseVersion();

  protected void addModelAdapter(h_2<?> adapter, DatabaseHolder holder) {
    modelAdapters.put(adapter.B(), adapter);
    holder.putDatabaseForTable(adapter.B(), this);
  }

  protected void addModelContainerAdapter(g_2<?> adapter) {
    containerAdapters.put(adapter.B(), adapter);
  }

  /** Told of the next opening, creation and upgrade. */
  public void setHelperListener(e_2 listener) {
    helperListener = listener;
  }

  /** The open database; the first call creates the file and its tables. */
  public synchronized AndroidDatabase getWritableDatabase() {
    if (helper == null) {
      helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
        @Override
        public void onCreate(SQLiteDatabase db) {
          AndroidDatabase wrapper = new AndroidDatabase(db);
          createTables(wrapper);
          if (helperListener != null) {
            helperListener.b(wrapper);
          }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          AndroidDatabase wrapper = new AndroidDatabase(db);
          createTables(wrapper);
          if (helperListener != null) {
            helperListener.c(wrapper, oldVersion, newVersion);
          }
        }

        // DBFlow turns SQLite foreign keys on when a database asks for them; this stub never does,
        // and SQLite leaves them off by default, so ON DELETE actions are not enforced here.
        @Override
        public void onOpen(SQLiteDatabase db) {
          if (helperListener != null) {
            helperListener.a(new AndroidDatabase(db));
          }
        }
      };
      database = new AndroidDatabase(helper.getWritableDatabase());
    }
    return database;
  }

  /**
   * Only the adapters' CREATE statements run on create and upgrade here, while DBFlow also applies
   * the database's migrations.
   */
  private void createTables(AndroidDatabase wrapper) {
    for (h_2<?> adapter : modelAdapters.values()) {
      wrapper.execSQL(adapter.a0());
    }
  }

  synchronized void close() {
    if (helper != null) {
      helper.close();
      helper = null;
      database = null;
    }
  }

  /** Runs the work in one transaction on this thread: committed when it returns, rolled back when it throws. */
  public void executeTransaction(ITransaction transaction) {
    AndroidDatabase wrapper = getWritableDatabase();
    wrapper.beginTransaction();
    try {
      transaction.execute(wrapper);
      wrapper.setTransactionSuccessful();
    } finally {
      wrapper.endTransaction();
    }
  }

  public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
    return new Transaction.Builder(transaction, this);
  }
}
