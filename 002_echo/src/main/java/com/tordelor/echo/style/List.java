package com.tordelor.echo.style;

import nextapp.echo.app.Border;

/**
 Default style of list boxes and select fields.
 */
public class List extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so the border is added to the General defaults.
		super.init();

		set( "border", new Border( 1, Color.BLACK, Border.STYLE_SOLID ) );
	}
}
