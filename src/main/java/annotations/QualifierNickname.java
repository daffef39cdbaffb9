package annotations;

import e6.f0_2;
import e6.h_2;
import e6.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
@Documented
@h_2
@q_2
@f0_2(NullableType.class)
public @interface QualifierNickname {
}
