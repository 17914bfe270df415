package com.tordelor.echo.style;

/**
 Style of the bold labels of forms, those of fields that are required.
 */
public class DefaultBoldLabel extends BoldLabel
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first so the shared grid layout is added to the bold font.
		super.init();

		set( "layoutData", getGridLayoutData() );
	}
}
