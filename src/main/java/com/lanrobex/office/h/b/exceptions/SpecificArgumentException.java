/*
 * Concrete ArgumentException for invalid arguments; because ArgumentException is abstract, this is
 * the class to instantiate when one is thrown.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Exception indicating an invalid input i.e. the user of an object has invoked a method passing invalid arguments.
 * 
 * @see ArgumentException
 */
public class SpecificArgumentException extends ArgumentException
{

    /**
     * Create a new invalid argument exception with an explaining message.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     */
    public SpecificArgumentException(String detailedMessage)
    {
        super(detailedMessage);
    }
}
