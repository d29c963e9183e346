package com.demo.hjj.library.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on an AbsBaseActivity subclass: true makes the subclass layout replace the base layout
 * (title bar and content frame), false keeps the base layout around it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InitBase {
    /**
     * RUNTIME retention keeps this value readable on the class at run time.
     */
    boolean value();
}
