package com.tordelor.echo;

/**
 * The application header, styled under its class name.
 */
public class Header extends AbstractHeader
{
    private static final long serialVersionUID = 1L;

    /**
     * The style name is the fully qualified class name, so the style sheet must register the style
     * under that name.
     */
    public Header() { setStyleName( Header.class.getName() ); }
} //: Class
