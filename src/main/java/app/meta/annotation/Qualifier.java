package app.meta.annotation;

import e6.f0_2;
import e6.h_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Type-use qualifier holding a list of names, empty by default. */
@f0_2({})
@h_2
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Qualifier {
  // The default is empty, so a bare @Qualifier carries no names. RUNTIME retention keeps it
  // readable through reflection.
  String[] value() default {};
}
