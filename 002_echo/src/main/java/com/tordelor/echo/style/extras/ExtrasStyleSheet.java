package com.tordelor.echo.style.extras;

import com.tordelor.echo.style.General;

import nextapp.echo.app.MutableStyleSheet;
import nextapp.echo.app.Style;
import nextapp.echo.app.WindowPane;
import nextapp.echo.app.button.AbstractButton;
import nextapp.echo.app.text.TextComponent;

/**
 The base style sheet of the application, holding the plain default styles of
 buttons, text components and window panes. Subclasses add their styles in
 {@link #init()} and the methods it calls.
 */
public class ExtrasStyleSheet extends MutableStyleSheet
{
	private static final long serialVersionUID = 1L;

	public ExtrasStyleSheet()
	{
		// init runs before subclass field initializers, so overrides must not rely on their own
		// class's instance fields.
		init();
	}

	/**
	 Add the styles of the style sheet.
	 */
	protected void init()
	{
		// The style groups are added in this order. Subclasses can override any single add method.
		addButtonStyles();
		addTextComponentStyles();
		addWindowPaneStyles();
	}

	/**
	 Add the styles for button components.
	 */
	protected void addButtonStyles()
	{
		addStyle( AbstractButton.class, "", new General() );
	}

	/**
	 Add the styles for text components.
	 */
	protected void addTextComponentStyles()
	{
		addStyle( TextComponent.class, "", new General() );
	}

	/**
	 Add the styles for window panes.
	 */
	protected void addWindowPaneStyles()
	{
		addStyle( WindowPane.class, "", new General() );
	}

	/**
	 Add the style; the name <code>""</code> registers the default style of the
	 component type, which Echo keeps under the name <code>null</code>.
	 */
	@Override
	public void addStyle( Class componentClass, String styleName, Style style )
	{
		// Any other name, including null, is passed on unchanged.
		super.addStyle( componentClass, "".equals( styleName ) ? null : styleName, style );
	}
}
