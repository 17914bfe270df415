package com.tordelor.echo.table;

/**
 * The table model that the table classes of views take in their constructor.
 */
public interface TableModel extends nextapp.echo.app.table.TableModel
{
} //: Interface
