package app.annotation;

import qualifier.QualifierMeta;
import qualifier.SourceRetained;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMeta({})
@SourceRetained
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceRetainedMarker { /* empty */ }
