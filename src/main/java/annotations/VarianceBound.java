package annotations;

import e6.f0_2;
import e6.h_2;
import e6.i0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allowed on type parameters and on type uses, and kept at run time so reflection can see it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@h_2
@f0_2({})
@e6.e_2(types = Void.class, value = {i0_2.UPPER_BOUND, i0_2.LOWER_BOUND})
public @interface VarianceBound {
}
