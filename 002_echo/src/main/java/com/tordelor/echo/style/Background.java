package com.tordelor.echo.style;

/**
 The background colour of the application.
 */
public final class Background
{
	/**
	 The one background colour.
	 */
	private static final Color BACKGROUND = Color.getInstance( 0x336699 );

	private Background() {}

	/**
	 Return the background colour of the application.
	 */
	public static Color getInstance()
	{
		// The same shared instance is returned on every call.
		return BACKGROUND;
	}
}
