package com.tordelor.echo.style;

/**
 An extent of the application's styles.
 */
public class Extent extends nextapp.echo.app.Extent
{
	private static final long serialVersionUID = 1L;

	/**
	 Create the extent with the value in the units.
	 */
	protected Extent( int value, int units )
	{
		super( value, units );
	}

	/**
	 Return the extent of the value in pixels.
	 */
	public static Extent getInstance( int value )
	{
		// Pixels are the default unit, so getInstance(5) is 5 px.
		return new Extent( value, PX );
	}

	/**
	 Return the extent of the value in Echo's units, such as {@link #PX} or {@link #PERCENT}.
	 */
	public static Extent getInstance( int value, int units )
	{
		// The units value is passed to Echo unchecked.
		return new Extent( value, units );
	}
}
