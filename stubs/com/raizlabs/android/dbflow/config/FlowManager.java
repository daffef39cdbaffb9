package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.container.g_2;
import com.raizlabs.android.dbflow.structure.database.e_2;
import com.raizlabs.android.dbflow.structure.h_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: finds the database, adapters and table name of each model class. */
public final class FlowManager {

  private static Context context;
  private static DatabaseHolder holder;

  private FlowManager() {
  }

  /** Takes the app's databases from the holder and opens them, which creates their tables; the listener, if any, is told of it. */
  public static synchronized void init(Context context, DatabaseHolder holder, e_2 listener) {
    // DBFlow 3.1 starts from a FlowConfig and finds the generated holder itself; here the holder
    // is passed in, and a second call closes the previous holder's databases first.
    if (FlowManager.holder != null) {
      for (DatabaseDefinition definition : FlowManager.holder.databases.values()) {
        definition.close();
      }
    }
    FlowManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    FlowManager.holder = holder;
    for (DatabaseDefinition definition : holder.databases.values()) {
      definition.setHelperListener(listener);
      definition.getWritableDatabase();
    }
  }

  public static void init(Context context, DatabaseHolder holder) {
    init(context, holder, null);
  }

  public static Context getContext() {
    if (context == null) {
      throw new IllegalStateException("FlowManager.init was not called");
    }
    return context;
  }

  /** The definition of the database class. */
  public static b_2 e(Class<?> databaseClass) {
    return (b_2) holder.databases.get(databaseClass);
  }

  public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
    DatabaseDefinition definition = holder != null ? holder.tables.get(table) : null;
    if (definition == null) {
      throw new IllegalArgumentException("No table for " + table + "; is FlowManager initialised?");
    }
    return definition;
  }

  @SuppressWarnings("unchecked")
  public static <T> h_2<T> getModelAdapter(Class<T> table) {
    return (h_2<T>) getDatabaseForTable(table).modelAdapters.get(table);
  }

  /** The container adapter of the model class. */
  @SuppressWarnings("unchecked")
  public static <T> g_2<T> c(Class<T> table) {
    return (g_2<T>) getDatabaseForTable(table).containerAdapters.get(table);
  }

  public static <T> g_2<T> getContainerAdapter(Class<T> table) {
    return c(table);
  }

  /** The quoted table name of the model class. */
  public static String n(Class<?> table) {
    return getModelAdapter(table).l();
  }

  public static String getTableName(Class<?> table) {
    return n(table);
  }

  /** The type converter of the class, or null. */
  public static v3.e_2 o(Class<?> clazz) {
    return holder != null ? holder.getTypeConverterForClass(clazz) : null;
  }
}
