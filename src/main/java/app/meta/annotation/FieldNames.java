/*
 * Declares a repeatable postcondition annotation for methods and constructors whose names are
 * handed to the Qualifier hierarchy through Checker Framework meta-annotations. The fields()
 * element supplies the qualifier's argument, and value() lists the expressions the postcondition
 * covers. Several uses on one member are gathered into RepeatContainer, which carries the same
 * postcondition and inheritance meta-annotations.
 */
package app.meta.annotation;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable annotation for methods and constructors that names fields of the given expressions,
 * tied to {@link Qualifier}.
 */
@InheritedAnnotation
@PostconditionAnnotation(qualifier = Qualifier.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(FieldNames.RepeatContainer.class)
@Documented
public @interface FieldNames {
  // Passed on as Qualifier's value element, so these names become the list the qualifier holds for
  // each expression in value().
  @QualifierArgument("value")
  String[] fields();

  // Expressions the postcondition is stated for; when omitted it applies to the receiver.
  String[] value() default {"this"};

  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = Qualifier.class)
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @Documented
  @interface RepeatContainer {
    // Java requires the container to expose the repeated annotations as this array.
    FieldNames[] value();
  }
}
