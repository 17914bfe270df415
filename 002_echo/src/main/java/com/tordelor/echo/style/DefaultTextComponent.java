package com.tordelor.echo.style;

/**
 Style of the text fields and areas of forms.
 */
public class DefaultTextComponent extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so layout and width are added to the General defaults.
		super.init();

		set( "layoutData", getGridLayoutData() );
		set( "width", Extent.getInstance( 200 ) );
	}
}
