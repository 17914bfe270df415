package com.tordelor.echo.style;

/**
 The fonts of the application's styles.
 */
public final class Font
{
	/**
	 The default font.
	 */
	private static final nextapp.echo.app.Font DEFAULT = getInstance( nextapp.echo.app.Font.PLAIN );

	private Font() {}

	/**
	 Return the default font.
	 */
	public static nextapp.echo.app.Font getInstance()
	{
		// The same shared plain font is returned on every call.
		return DEFAULT;
	}

	/**
	 Return the default font with Echo's style bits, such as {@link nextapp.echo.app.Font#BOLD}.
	 */
	public static nextapp.echo.app.Font getInstance( int style )
	{
		// Every font is Arial at 12 px. Only the style bits vary, as in BOLD or ITALIC.
		return new nextapp.echo.app.Font( nextapp.echo.app.Font.ARIAL, style, Extent.getInstance( 12 ) );
	}
}
