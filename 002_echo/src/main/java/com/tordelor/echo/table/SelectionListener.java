package com.tordelor.echo.table;

import nextapp.echo.app.event.ChangeListener;

/**
 * A listener to the selection of a table, added by the table's
 * {@code addSelectionListener} method.
 */
public interface SelectionListener extends ChangeListener
{
} //: Interface
