package com.raizlabs.android.dbflow.annotation;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: marks a primary-key field. */
public @interface PrimaryKey {
  boolean autoincrement() default false;

  boolean rowID() default false;
}
