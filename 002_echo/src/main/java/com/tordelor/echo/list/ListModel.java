package com.tordelor.echo.list;

/**
 * A list model that also gives the objects behind its displayed values.
 */
public interface ListModel extends nextapp.echo.app.list.ListModel
{
    /**
     * Return the object at the index.
     *
     * @param index The index of the entry.
     * @return The object whose value is displayed at the index.
     */
    Object getObject( int index );
} //: Interface
