/*
 * Declares the top qualifier of the hierarchy that holds DefaultQualifier; it is the default
 * wherever no other qualifier applies, and DefaultFor also assigns it to the upper and lower
 * bounds of Void.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@DefaultQualifierInHierarchy
@SubtypeOf({})
@org.checkerframework.framework.qual.DefaultFor(types = Void.class, value = {TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND})
public @interface VarianceBound {
}
