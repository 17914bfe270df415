/*
 * Grid style with 2px insets and full width, added to the General font and black foreground.
 */
package com.tordelor.echo.style;

import nextapp.echo.app.Insets;

/**
 Default style of grids.
 */
public class Grid extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		super.init();

		set( "insets", new Insets( Extent.getInstance( 2 ) ) );
		set( "width", Extent.getInstance( 100, Extent.PERCENT ) );
	}
}
