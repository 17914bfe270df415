/*
 * Header row style, adding the application background and 10px insets to the row's 5px cell
 * spacing.
 */
package com.tordelor.echo.style;

import nextapp.echo.app.Insets;

/**
 Style of the application header.
 */
public class Header extends Row
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		super.init();

		set( "background", Background.getInstance() );
		set( "insets", new Insets( Extent.getInstance( 10 ) ) );
	}
}
