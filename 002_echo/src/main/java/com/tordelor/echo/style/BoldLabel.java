/*
 * Label style whose bold font, set after super.init(), replaces the plain font that General sets.
 */
package com.tordelor.echo.style;

/**
 Style of bold labels.
 */
public class BoldLabel extends Label
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		super.init();

		set( "font", Font.getInstance( nextapp.echo.app.Font.BOLD ) );
	}
}
