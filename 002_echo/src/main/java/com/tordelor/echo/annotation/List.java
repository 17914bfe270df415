package com.tordelor.echo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The list model of a list box or select field of a view.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface List
{
    /**
     * The fully qualified name of the model class whose objects are listed.
     */
    String model();

    /**
     * The action listener to add to the list component.
     */
    ActionListener listener() default @ActionListener;

    /**
     * The fully qualified name of the list model class.
     */
    String listModel() default "com.tordelor.echo.list.JDOListModel";

    /**
     * The field of the model objects that is displayed.
     */
    String field();

    /**
     * Whether more than one entry may be selected.
     */
    boolean multipleSelection() default false;
} //: Annotation
