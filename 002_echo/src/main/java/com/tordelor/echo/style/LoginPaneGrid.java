package com.tordelor.echo.style;

/**
 The grid of the login pane: labels and their fields in two columns.
 */
public class LoginPaneGrid extends Grid
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first. A size of 2 gives two columns: label, then field.
		super.init();

		set( "size", 2 );
	}
}
