/*
 * Declares the root qualifier of its type hierarchy: it names no supertypes and is the default for
 * any type left unannotated.
 */
package app.meta.annotation;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Type-use qualifier holding a list of names, empty by default. */
@SubtypeOf({})
@DefaultQualifierInHierarchy
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Qualifier {
  // An unannotated type gets this default, so it carries no names.
  String[] value() default {};
}
