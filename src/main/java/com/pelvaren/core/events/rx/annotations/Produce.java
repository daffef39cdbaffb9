/*
 * Marks methods with an annotation that has no attributes and is kept at runtime, where reflection
 * can detect it.
 */
package com.pelvaren.core.events.rx.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Produce {
}
