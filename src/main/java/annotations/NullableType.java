/*
 * Declares a runtime-retained type-use qualifier that the Checker Framework treats as a direct
 * subtype of NonNullType; QualifierNickname is declared below it.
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
@SubtypeOf(NonNullType.class)
public @interface NullableType {
}
