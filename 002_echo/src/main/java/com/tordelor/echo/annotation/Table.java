package com.tordelor.echo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table of model objects bound to a table field of a view.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD , ElementType.TYPE } )
public @interface Table
{
    /**
     * The fully qualified name of the model class whose objects are shown.
     */
    String model();

    /**
     * The fully qualified name of the table model class, the table class
     * name with {@code Model} appended by default.
     */
    String tableModel() default "";

    /**
     * The fully qualified name of the table class.
     */
    String className();

    /**
     * The columns to show, the model class annotation by default.
     */
    Columns columns() default @Columns;

    /**
     * The field of the model objects that the filter of a filter view applies to.
     */
    String filterField() default "";

    /**
     * Whether more than one row may be selected.
     */
    boolean multipleSelection() default false;

    /**
     * The fully qualified name of the selection listener class.
     */
    String selectionListener() default "";
} //: Annotation
