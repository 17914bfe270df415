package com.tordelor.echo;

import nextapp.echo.app.Button;

/**
 * The logout link, styled under its class name.
 */
public class Logout extends Button
{
    private static final long serialVersionUID = 1L;

    /**
     * The style name is the fully qualified class name, so the style sheet must register the style
     * under that name.
     */
    public Logout() { setStyleName( Logout.class.getName() ); }
} //: Class
