/*
 * Runtime-retained method annotation that tags a handler with a state number and a kind: entry,
 * event or exit. The kind defaults to event.
 */
package com.soltevan;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface StateHandler {
    static final int STATE_ANY = 0x80000000;

    class Type {
        public static final int OnEntry = 0;
        public static final int OnEvent = 1;
        public static final int OnExit = 2;
    }

    int state();

    int type() default Type.OnEvent;
}
