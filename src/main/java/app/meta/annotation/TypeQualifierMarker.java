package app.meta.annotation;

import e6.w_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Type-use marker tied to {@link Qualifier}. */
@w_2(Qualifier.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker {}
