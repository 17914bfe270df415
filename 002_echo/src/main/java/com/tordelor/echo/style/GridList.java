package com.tordelor.echo.style;

/**
 Style of the lists of forms.
 */
public class GridList extends List
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so the shared grid layout is added to the list border.
		super.init();

		set( "layoutData", getGridLayoutData() );
	}
}
