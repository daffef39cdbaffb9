package com.pelvaren.core.navigation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a field as an entry into the
 * application's navigation graph.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NavigationTarget {

    // The class the annotated field leads to. RUNTIME retention keeps it readable through
    // reflection.
    Class<?> value();
}
