/*
 Stand-in for EchoPoint's AbstractButtonStyle, which no package registry serves. It is written
 from its one caller, com.tordelor.echo.style.button.Button, and only sets plain button defaults.
 */
package echopoint.style.echo;

import nextapp.echo.app.Border;
import nextapp.echo.app.Color;
import nextapp.echo.app.MutableStyle;

/**
 The base style of buttons: a thin solid border and a pointer cursor on rollover.
 */
public abstract class AbstractButtonStyle extends MutableStyle
{
	private static final long serialVersionUID = 1L;

	/**
	 Create the style and set its properties with {@link #init()}.
	 */
	public AbstractButtonStyle()
	{
		init();
	}

	/**
	 Set the properties of the style.
	 */
	protected void init()
	{
		set( "border", new Border( 1, Color.DARKGRAY, Border.STYLE_SOLID ) );
		set( "rolloverEnabled", true );
		set( "pressedEnabled", true );
	}
}
