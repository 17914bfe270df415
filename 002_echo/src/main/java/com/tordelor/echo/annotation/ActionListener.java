package com.tordelor.echo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The class of the Echo action listener to add to a component of a view.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface ActionListener
{
    /**
     * The fully qualified name of the listener class, {@code "null"} for none.
     */
    String value() default "null";
} //: Annotation
