package com.tordelor.echo.style;

/**
 Style of the labels of forms.
 */
public class DefaultLabel extends Label
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so the shared grid layout is added to the label defaults.
		super.init();

		set( "layoutData", getGridLayoutData() );
	}
}
