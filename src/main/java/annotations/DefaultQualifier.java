/*
 * Declares a runtime-retained type qualifier for type uses and type parameters, placed directly
 * below VarianceBound in a Checker Framework qualifier hierarchy.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@SubtypeOf(VarianceBound.class)
public @interface DefaultQualifier {
}
