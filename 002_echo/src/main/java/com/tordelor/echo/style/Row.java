package com.tordelor.echo.style;

/**
 Default style of row containers.
 */
public class Row extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so the General font and foreground stay in force.
		super.init();

		set( "cellSpacing", Extent.getInstance( 5 ) );
	}
}
