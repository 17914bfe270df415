package com.tordelor.echo.style;

/**
 A colour of the application's styles.
 */
public class Color extends nextapp.echo.app.Color
{
	private static final long serialVersionUID = 1L;

	/**
	 Create the colour with the RGB value.
	 */
	protected Color( int rgb )
	{
		// The rgb value is passed unchanged to the Echo colour.
		super( rgb );
	}

	/**
	 Return the colour of the RGB value, such as <code>0xffffff</code>.
	 */
	public static Color getInstance( int rgb )
	{
		// Creates a new instance on each call. Nothing is cached.
		return new Color( rgb );
	}
}
