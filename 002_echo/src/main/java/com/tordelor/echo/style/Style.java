package com.tordelor.echo.style;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Insets;
import nextapp.echo.app.MutableStyle;
import nextapp.echo.app.layout.GridLayoutData;

/**
 The base class of the application's styles. Subclasses set their properties
 in {@link #init()}, which the constructor calls.
 */
public class Style extends MutableStyle
{
	private static final long serialVersionUID = 1L;

	/**
	 The layout data shared by the components of forms laid out in grids.
	 */
	private static final GridLayoutData GRID_LAYOUT_DATA = new GridLayoutData();

	/**
	 * Runs once. Every form component shares this one instance, so changing it changes them all.
	 */
	static
	{
		GRID_LAYOUT_DATA.setAlignment( new Alignment( Alignment.LEFT, Alignment.CENTER ) );
		GRID_LAYOUT_DATA.setInsets( new Insets( Extent.getInstance( 2 ) ) );
	}

	public Style()
	{
		// init runs before subclass field initializers, so an init override must not rely on its
		// own class's instance fields.
		init();
	}

	/**
	 Set the properties of the style.
	 */
	protected void init() {}

	/**
	 Return the layout data shared by the components of forms.
	 */
	public static GridLayoutData getGridLayoutData()
	{
		return GRID_LAYOUT_DATA;
	}
}
