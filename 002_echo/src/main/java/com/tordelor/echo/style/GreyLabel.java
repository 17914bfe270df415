/*
 * Label style whose grey foreground, set after super.init(), replaces the black that General sets.
 */
package com.tordelor.echo.style;

/**
 Style of grey labels.
 */
public class GreyLabel extends Label
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		super.init();

		set( "foreground", Color.getInstance( 0x808080 ) );
	}
}
