package com.raizlabs.android.dbflow.annotation;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: marks the getter of a one-to-many relation. */
public @interface OneToMany {
  /**
   * DBFlow also has LOAD, DELETE and SAVE.
   */
  enum Method { ALL }

  Method[] methods() default {};

  String variableName() default "";
}
