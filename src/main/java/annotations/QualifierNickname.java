/*
 * Declares the qualifier the Checker Framework applies by default in this hierarchy, beneath
 * NullableType; its empty target list keeps it from being written in source, and
 * InvisibleQualifier hides it from printed types.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
@Documented
@DefaultQualifierInHierarchy
@InvisibleQualifier
@SubtypeOf(NullableType.class)
public @interface QualifierNickname {
}
