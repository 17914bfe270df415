package com.tordelor.echo.list;

import com.tordelor.ReflectionUtility;
import com.tordelor.jdo.JDOObject;
import com.tordelor.jdo.UserFactory;

import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;

import nextapp.echo.app.list.AbstractListModel;

/**
 * A list model over the stored objects of a persistent class, displaying
 * one field of each.
 */
public class JDOListModel extends AbstractListModel implements ListModel
{
    /**
     * Fixed so the serialized form does not depend on a compiler-computed version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The detached copies of the stored objects.
     */
    protected final List<Object> objects;

    /**
     * The field of the objects that is displayed.
     */
    protected final String field;

    /**
     * Load the stored objects of the model's class.
     *
     * @param model An instance of the persistent class.
     * @param field The field of the objects that is displayed.
     */
    public JDOListModel( JDOObject model , String field )
    {
        // The objects are loaded once, at construction. Later changes to the store are not seen by
        // this model.
        this.objects = load( model.getClass() );
        this.field = field;
    } //: Constructor

    /**
     * Load detached copies of the stored objects of the class, which can be
     * read after the persistence manager is closed.
     *
     * @param type The persistent class.
     * @return The detached copies.
     */
    public static List<Object> load( Class<?> type )
    {
        UserFactory factory = UserFactory.getInstance();
        // The persistence manager is released in the finally block even when the query fails.
        PersistenceManager pm = factory.getPersistenceManager();

        try
        {
            // The query runs inside a transaction.
            pm.currentTransaction().begin();
            // Detached copies stay readable after the manager closes. The ArrayList copy makes the
            // result a mutable list.
            List<Object> result = new ArrayList<>( pm.detachCopyAll( pm.newQuery( type ).executeList() ) );
            pm.currentTransaction().commit();
            return result;
        }
        finally { factory.close( pm ); }
    } //: Method

    public Object get( int index )
    {
        // The displayed value is the field, not the object. Reflection failures become unchecked
        // because get cannot throw checked exceptions.
        try { return ReflectionUtility.fetchObject( field , objects.get( index ) ); }
        catch( ReflectiveOperationException e ) { throw new IllegalStateException( e ); }
    } //: Method

    /**
     * Returns the object behind the value that get shows at the same index.
     */
    public Object getObject( int index ) { return objects.get( index ); }

    public int size() { return objects.size(); }
} //: Class
