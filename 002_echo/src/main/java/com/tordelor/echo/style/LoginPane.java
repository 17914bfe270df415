/*
 * Window style for the login pane: not closable, modal and 400px wide, on top of the General
 * defaults.
 */
package com.tordelor.echo.style;

/**
 Style of the login window.
 */
public class LoginPane extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		super.init();

		set( "closable", false );
		set( "modal", true );
		set( "width", Extent.getInstance( 400 ) );
	}
}
