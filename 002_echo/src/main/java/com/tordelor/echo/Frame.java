package com.tordelor.echo;

import nextapp.echo.app.ContentPane;

/**
 * The frame of the application, whose split pane is styled
 * {@code <class name>.splitPane}.
 */
public class Frame extends ContentPane
{
    /**
     * Fixed so the serialized form does not depend on a compiler-computed version.
     */
    private static final long serialVersionUID = 1L;
} //: Class
