/*
 * Runtime-retained annotation that tags event classes with a type and a priority, readable by
 * reflection while the program runs.
 */
package com.pelvaren.core.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as an event the bus delivers. UI events go to the UI bus, every other type to the
 * main bus; objects without this annotation are not posted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Event {

    enum Type {
        UI, DATA, NETWORK, CONTEXT
    }

    enum Priority {
        LOW, NORMAL, HIGH
    }

    // A class annotated without arguments gets DATA and NORMAL.
    Type type() default Type.DATA;

    Priority priority() default Priority.NORMAL;
}
