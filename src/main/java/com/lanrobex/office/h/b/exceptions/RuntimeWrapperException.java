/*
 * Final unchecked exception whose four constructors mirror those of RuntimeException, so a failure
 * can be rethrown unchecked with or without a message and a cause.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Runtime exception that may carry a message and a cause.
 */
public final class RuntimeWrapperException extends RuntimeException
{

    /**
     * Create a new runtime wrapper exception with no detailed explaining message.
     */
    public RuntimeWrapperException()
    {
        super();
    }

    /**
     * Create a new runtime wrapper exception with an explaining message.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     */
    public RuntimeWrapperException(String detailedMessage)
    {
        super(detailedMessage);
    }

    /**
     * Create a new runtime wrapper exception with an explaining message caused by another exception.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     * @param cause
     *            the cause of the exception
     */
    public RuntimeWrapperException(String detailedMessage, Throwable cause)
    {
        // The cause is kept, so its stack trace is reported along with this exception's own.
        super(detailedMessage, cause);
    }

    /**
     * Create a new runtime wrapper exception with no detailed message caused by another exception.
     * 
     * @param cause
     *            the cause of the exception
     */
    public RuntimeWrapperException(Throwable cause)
    {
        // With only a cause, RuntimeException takes the cause's toString as the message, or null
        // when the cause is null.
        super(cause);
    }
}
