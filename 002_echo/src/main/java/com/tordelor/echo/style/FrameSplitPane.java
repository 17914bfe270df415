package com.tordelor.echo.style;

import nextapp.echo.app.SplitPane;

/**
 Style of the split pane of the frame: the header above the content.
 */
public class FrameSplitPane extends General
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void init()
	{
		// Called first. The 70 px separator fixes the height of the header at the top.
		super.init();

		set( "orientation", SplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM );
		set( "separatorPosition", Extent.getInstance( 70 ) );
	}
}
