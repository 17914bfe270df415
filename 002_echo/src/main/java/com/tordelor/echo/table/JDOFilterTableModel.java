package com.tordelor.echo.table;

import com.tordelor.ReflectionUtility;
import com.tordelor.echo.list.JDOListModel;
import com.tordelor.jdo.JDOObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A table model over the stored objects of a persistent class, showing only
 * the rows whose filter field value contains the filter text.
 */
public class JDOFilterTableModel extends AbstractTableModel
{
    /**
     * Fixed so the serialized form does not depend on a compiler-computed version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All the stored objects.
     */
    protected final List<Object> objects;

    /**
     * The text that the filter field value must contain.
     */
    protected String filter;

    /**
     * The field of the row objects that the filter applies to.
     */
    protected String filterField;

    /**
     * Load the stored objects of the model's class.
     *
     * @param model An instance of the persistent class.
     */
    public JDOFilterTableModel( JDOObject model )
    {
        // The objects are loaded once. Filtering only chooses among them.
        objects = JDOListModel.load( model.getClass() );
        // Until a filter is applied, rows is the same list as objects.
        rows = objects;
    } //: Constructor

    /**
     * Setting the filter refilters at once and returns to the first page.
     */
    public void setFilter( String filter ) { this.filter = filter; applyFilter(); }

    public void setFilterField( String filterField ) { this.filterField = filterField; applyFilter(); }

    /**
     * Keep the rows whose filter field value contains the filter, all rows
     * with an empty filter, and show the first page.
     */
    protected void applyFilter()
    {
        // If either the filter or the field is missing or empty, all objects are shown and the
        // full list is reused.
        if ( filter == null || "".equals( filter ) || filterField == null || "".equals( filterField ) )
            rows = objects;
        else
        {
            // A new list, so that objects keeps every stored object.
            rows = new ArrayList<>();
            for( Object object : objects )
            {
                try
                {
                    Object value = ReflectionUtility.fetchObject( filterField , object );
                    // This is a case-sensitive substring match on the text of the value. A null
                    // value never matches.
                    if ( value != null && String.valueOf( value ).contains( filter ) ) rows.add( object );
                }
                catch( ReflectiveOperationException e ) { throw new IllegalStateException( e ); }
            } //: Foreach object
        } //: Else filter rows

        // Goes back to page 0, since the old page may be beyond the filtered rows. This also fires
        // the data change.
        first();
    } //: Method
} //: Class
