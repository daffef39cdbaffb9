package app.annotation;

import qualifier.BoundKind;
import qualifier.BoundsMeta;
import qualifier.QualifierMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type use or type parameter as having both an explicit lower and an explicit upper bound.
 * The annotation has no elements.
 */
@BoundsMeta({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@QualifierMeta({})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ExplicitBounds { /* empty */ }
