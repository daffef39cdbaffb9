package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.a_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the values of one row of a table, keyed by column name, standing in for its model. */
public interface ModelContainer<TModel, DataClass> {

  Object getValue(String key);

  /** Puts the value under the key. */
  void i(String key, Object value);

  /** Removes the key. */
  void S(String key);

  /** Puts the value under the column of the property. */
  void O(a_2 property, Object value);

  /** Removes the column of the property. */
  void V(a_2 property);

  /** The value as a String, or null. */
  String f(String key);

  /** The value as a boolean: true, or a number other than 0. */
  boolean v(String key);

  int g(String key);

  /** The value as an Integer, or null. */
  Integer I(String key);

  short m(String key);

  long A(String key);

  /** The value as a Long, a Date as its millis, or null. */
  Long G(String key);

  /** The value as a Double, or null. */
  Double b0(String key);

  /** The value, which may be a container, a model or a map of the class, as a container; or null. */
  BaseModelContainer B(Object value, Class<?> table);

  /** The model. */
  TModel h();

  TModel getModel();

  Class<TModel> getTable();
}
