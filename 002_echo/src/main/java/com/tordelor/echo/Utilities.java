package com.tordelor.echo;

import com.tordelor.ReflectionUtility;

import nextapp.echo.app.Button;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Label;
import nextapp.echo.app.TextArea;
import nextapp.echo.app.TextField;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.text.TextComponent;

/**
 * Factory methods for the components of views. The methods that take a
 * view store the component in the view's field of the same name.
 */
public final class Utilities
{
    /**
     * Private, since the class only holds static factory methods.
     */
    private Utilities() { }

    /**
     * Create a label with the configured text.
     *
     * @param className The class whose configuration holds the text.
     * @param name The name of the label.
     * @return The label.
     */
    public static Label createLabel( String className , String name )
    {
        // The text is looked up as className.name, so the same name can have different text per
        // class.
        return new Label( Configuration.getString( className + "." + name ) );
    } //: Method

    /**
     * Create a button with the configured text and set it in the view.
     *
     * @param className The class whose configuration holds the text.
     * @param name The name of the button field, also its action command.
     * @param icon The icon of the button, if any.
     * @param listener The action listener of the button, if any.
     * @param view The view in which the button is set.
     * @return The button.
     * @throws ReflectiveOperationException If the field cannot be set.
     */
    public static Button createButton( String className , String name , ImageReference icon ,
                                       ActionListener listener , Object view )
        throws ReflectiveOperationException
    {
        // The text comes from the setting className.name.
        Button button = new Button( Configuration.getString( className + "." + name ) , icon );
        // The action command is the field name, so one listener shared by several buttons can tell
        // them apart.
        button.setActionCommand( name );
        // The listener is optional. With null, the button is created without one.
        if ( listener != null ) button.addActionListener( listener );
        // The view needs a field with this name that can hold a Button. Otherwise a
        // ReflectiveOperationException is thrown after the button was built.
        ReflectionUtility.setField( view , name , button );
        return button;
    } //: Method

    /**
     * Create a text field and set it in the view.
     *
     * @param className The class of the view.
     * @param name The name of the text field.
     * @param listener The action listener of the text field, if any.
     * @param view The view in which the text field is set.
     * @return The text field.
     * @throws ReflectiveOperationException If the field cannot be set.
     */
    public static TextField createTextField( String className , String name ,
                                             ActionListener listener , Object view )
        throws ReflectiveOperationException
    {
        return setUp( new TextField() , name , listener , view );
    } //: Method

    /**
     * Create a text area and set it in the view.
     *
     * @param className The class of the view.
     * @param name The name of the text area.
     * @param listener The action listener of the text area, if any.
     * @param view The view in which the text area is set.
     * @return The text area.
     * @throws ReflectiveOperationException If the field cannot be set.
     */
    public static TextArea createTextArea( String className , String name ,
                                           ActionListener listener , Object view )
        throws ReflectiveOperationException
    {
        return setUp( new TextArea() , name , listener , view );
    } //: Method

    /**
     * Add the listener to the text component and set it in the view.
     */
    private static <T extends TextComponent> T setUp( T text , String name ,
                                                       ActionListener listener , Object view )
        throws ReflectiveOperationException
    {
        // The listener is optional. With null, none is added.
        if ( listener != null ) text.addActionListener( listener );
        // The view needs a field with this name that can hold the component.
        ReflectionUtility.setField( view , name , text );
        return text;
    } //: Method
} //: Class
