package com.tordelor.echo.style;

/**
 Style of the title label of the header.
 */
public class HeaderTitle extends BoldLabel
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so the white replaces the black set by General, keeping the bold font.
		super.init();

		set( "foreground", Color.getInstance( 0xffffff ) );
	}
}
