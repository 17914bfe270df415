/*
 * Label style that turns off line wrapping on top of the General font and colour.
 */
package com.tordelor.echo.style;

/**
 Default style of labels.
 */
public class Label extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		super.init();

		set( "lineWrap", false );
	}
}
