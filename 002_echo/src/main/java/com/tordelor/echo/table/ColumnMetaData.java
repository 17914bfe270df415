package com.tordelor.echo.table;

import java.io.Serializable;

/**
 * The description of a table column: the field of the row objects it shows.
 */
public class ColumnMetaData implements Serializable
{
    /**
     * Fixed so the serialized form does not depend on a compiler-computed version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the field of the row objects.
     */
    public final String name;

    /**
     * The type of the field.
     */
    public final Class<?> type;

    /**
     * The field of the referenced object to show, null for the field itself.
     */
    public final String field;

    /**
     * Whether the field is a collection shown as comma separated values.
     */
    public final boolean csv;

    /**
     * A null field means the column shows the row's field itself.
     */
    public ColumnMetaData( String name , Class<?> type ) { this( name , type , null , false ); }

    public ColumnMetaData( String name , Class<?> type , String field ) { this( name , type , field , false ); }

    /**
     * A field of null or an empty string both show the field itself.
     */
    public ColumnMetaData( String name , Class<?> type , String field , boolean csv )
    {
        this.name = name;
        this.type = type;
        this.field = field;
        this.csv = csv;
    } //: Constructor
} //: Class
