package com.tordelor.echo.style;

/**
 The general defaults that the other styles build on.
 */
public class General extends Style
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so any properties set by Style come before these.
		super.init();

		set( "font", Font.getInstance() );
		set( "foreground", Color.BLACK );
	}
}
