package com.tordelor.echo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The columns of a table of model objects.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface Columns
{
    /**
     * The column fields, in column order.
     */
    Field[] fields() default {};

    /**
     * A column showing a field of the model objects.
     */
    @interface Field
    {
        /**
         * The name of the field of the model object.
         */
        String name();

        /**
         * The field of the referenced object to show, if any.
         */
        String field() default "";

        /**
         * Whether the field is a collection whose objects' {@link #field()}
         * values are shown as comma separated values.
         */
        boolean csv() default false;

        /**
         * The index of the column.
         */
        int columnIndex();
    } //: Annotation
} //: Annotation
