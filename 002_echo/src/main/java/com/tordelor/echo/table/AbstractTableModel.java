package com.tordelor.echo.table;

import com.tordelor.ReflectionUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;

/**
 * A table model over row objects, whose columns show fields of the rows.
 * The rows are shown one page at a time.
 */
public abstract class AbstractTableModel extends nextapp.echo.app.table.AbstractTableModel
    implements TableModel
{
    private static final long serialVersionUID = 1L;

    /**
     * The columns of the table.
     */
    protected List<ColumnMetaData> columns = new ArrayList<>();

    /**
     * The row objects of the table.
     */
    protected List<Object> rows = new ArrayList<>();

    /**
     * The number of rows in a page.
     */
    protected int pageSize = 10;

    /**
     * The index of the page shown.
     */
    protected int page;

    public int getColumnCount() { return columns.size(); }

    @Override
    public String getColumnName( int column ) { return columns.get( column ).name; }

    @Override
    public Class getColumnClass( int column ) { return columns.get( column ).type; }

    /**
     * With 23 rows, a page size of 10 and page 2, this gives min(10, 3) = 3 rows.
     */
    public int getRowCount() { return Math.min( pageSize , rows.size() - page * pageSize ); }

    /**
     * Return the value of the column's field in the row object on the page.
     */
    public Object getValueAt( int column , int row )
    {
        ColumnMetaData meta = columns.get( column );

        try
        {
            // The row index is relative to the page. On page 2, row 1 is row object 21.
            Object value = ReflectionUtility.fetchObject( meta.name , rows.get( page * pageSize + row ) );
            // A null value, or a column with no field, shows the row's field value itself.
            if ( value == null || meta.field == null || "".equals( meta.field ) ) return value;
            // Without csv, the column shows one field of the referenced object.
            if ( !meta.csv ) return ReflectionUtility.fetchObject( meta.field , value );

            StringJoiner joiner = new StringJoiner( ", " );
            // With csv, the value must be a Collection. An empty one shows an empty string.
            for( Object object : (Collection<?>) value )
                joiner.add( String.valueOf( ReflectionUtility.fetchObject( meta.field , object ) ) );
            return joiner.toString();
        }
        catch( ReflectiveOperationException e ) { throw new IllegalStateException( e ); }
    } //: Method

    /**
     * Show the first page.
     */
    public void first() { showPage( 0 ); }

    /**
     * Show the previous page, if any.
     */
    public void previous() { showPage( page - 1 ); }

    /**
     * Show the next page, if any.
     */
    public void next() { showPage( page + 1 ); }

    /**
     * Show the last page.
     */
    public void last() { showPage( ( rows.size() - 1 ) / pageSize ); }

    /**
     * Show the page, kept within the pages there are.
     *
     * @param index The index of the page.
     */
    protected void showPage( int index )
    {
        // With 23 rows the last page is 22 / 10 = 2. With no rows, -1 / 10 truncates to 0, so page
        // 0.
        page = Math.max( 0 , Math.min( index , ( rows.size() - 1 ) / pageSize ) );
        // Notifies listeners so the table redraws the new page.
        fireTableDataChanged();
    } //: Method
} //: Class
