package com.tordelor.echo.binding;

/**
 * The error raised when a view cannot be bound to its components.
 */
public class BindingException extends Exception
{
    /**
     * Fixed, since Exception is Serializable. Keep it while the fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create the exception with the message and its cause.
     *
     * @param message The description of the error.
     * @param cause The error that prevented the binding.
     */
    public BindingException( String message , Throwable cause ) { super( message , cause ); }
} //: Class
