package com.tordelor.echo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The style of a component of a view. The first member that is set is used.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface Style
{
    /**
     * The prefix of the style name, to which the field name is appended.
     */
    String baseName() default "";

    /**
     * The full style name.
     */
    String fullName() default "";

    /**
     * The fully qualified name of the style class to instantiate.
     */
    String className() default "";
} //: Annotation
