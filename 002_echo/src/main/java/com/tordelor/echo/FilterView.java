package com.tordelor.echo;

/**
 * A view that filters the rows of its table.
 */
public interface FilterView extends View
{
    /**
     * Return the text that the rows of the table must contain.
     *
     * @return The filter text.
     */
    String getFilter();
} //: Interface
