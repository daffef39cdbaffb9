package com.raizlabs.android.dbflow.annotation;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: one column of a foreign key. */
public @interface ForeignKeyReference {
  String columnName();

  Class<?> columnType();

  String foreignKeyColumnName();

  ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;
}
