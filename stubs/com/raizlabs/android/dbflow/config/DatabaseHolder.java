package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import v3.e_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: holds the databases of the app, which of them stores each model class, and the type converters. */
public abstract class DatabaseHolder {

  final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();
  final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();
  final Map<Class<?>, e_2> typeConverters = new HashMap<>();

  public e_2 getTypeConverterForClass(Class<?> clazz) {
    return typeConverters.get(clazz);
  }

  protected void putTypeConverter(Class<?> clazz, e_2 converter) {
    typeConverters.put(clazz, converter);
  }

  protected void putDatabase(Class<?> databaseClass, DatabaseDefinition definition) {
    databases.put(databaseClass, definition);
  }

  public void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
    tables.put(table, definition);
  }
}
