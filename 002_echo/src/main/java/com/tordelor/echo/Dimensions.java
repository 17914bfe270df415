package com.tordelor.echo;

import com.tordelor.echo.style.Extent;

/**
 * The configured dimensions of the components of a view.
 */
public final class Dimensions
{
    /**
     * Private, since the class only holds static lookups.
     */
    private Dimensions() { }

    /**
     * Return the extent configured for the view, such as {@code 150px}
     * or {@code 40%}.
     *
     * @param view The view whose class names the configuration.
     * @param key The property, such as {@code name.width}.
     * @return The extent; null if the view sets none.
     */
    public static Extent getExtent( Object view , String key )
    {
        // For a view of class a.B and key name.width, this reads the setting a.B.name.width.
        String value = Configuration.getString( view.getClass().getName() + "." + key );
        if ( value == null ) return null;

        value = value.trim();
        // A trailing percent sign gives a percent extent, so "40 %" becomes 40 PERCENT.
        if ( value.endsWith( "%" ) )
            return Extent.getInstance( Integer.parseInt( value.substring( 0 , value.length() - 1 ).trim() ) , Extent.PERCENT );

        // Any other value is read as pixels, so "150px" and "150" both become 150 px. Other text
        // throws NumberFormatException.
        return Extent.getInstance( Integer.parseInt( value.replace( "px" , "" ).trim() ) );
    } //: Method
} //: Class
