package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a marker the callers put on parameters that must not be null. */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface v_2 {
}
