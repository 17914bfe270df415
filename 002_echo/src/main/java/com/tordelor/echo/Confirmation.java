package com.tordelor.echo;

import nextapp.echo.app.WindowPane;

/**
 * A confirmation window, whose buttons are styled {@code <class name>.Button}.
 */
public class Confirmation extends WindowPane
{
    /**
     * Fixed so the serialized form does not depend on a compiler-computed version.
     */
    private static final long serialVersionUID = 1L;
} //: Class
