package com.tordelor.echo.login;

import nextapp.echo.app.WindowPane;

/**
 * The login window, styled under its class name; its grid is styled
 * {@code <class name>.grid}.
 */
public class LoginPane extends WindowPane
{
    /**
     * Fixed so the serialized form does not depend on a compiler-computed version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Registered in the style sheet under the fully qualified class name.
     */
    public LoginPane() { setStyleName( LoginPane.class.getName() ); }
} //: Class
