package com.tordelor.echo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The constraints on the value of a component of a view. The label of a
 * component that may not be null is shown in bold.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface Constraints
{
    /**
     * Whether the value may be null.
     */
    Value value();

    /**
     * The null constraint values.
     */
    enum Value { NULL, NOT_NULL }
} //: Annotation
