/*
 * Declares a runtime-retained type-use qualifier with no supertypes, the top of its Checker
 * Framework hierarchy, with NullableType declared beneath it.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
@Documented
@SubtypeOf({})
public @interface NonNullType {
}
