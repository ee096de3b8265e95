/*
 * Abstract unchecked base for errors raised when a caller passes an invalid argument; as a subtype
 * of IllegalArgumentException it can be caught as either type.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Base exception indicating an invalid input i.e. the user of an object has invoked a method passing invalid arguments.
 * 
 * @see SpecificArgumentException
 */
public abstract class ArgumentException extends IllegalArgumentException
{

    /**
     * Create a new invalid argument exception with an explaining message.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     */
    public ArgumentException(String detailedMessage)
    {
        super(detailedMessage);
    }
}
