/*
 * Final StateException subtype for a call that does not fit the object's current derived state;
 * the message goes unchanged to StateException.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Exception indicating a illegal derived state.
 * For instance, the user of an object
 * tried to invoke a method that does not make sense at the moment. 
 */
public final class DerivedStateException extends StateException
{

    /**
     * Create a new derived state exception with an explaining message.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     */
    public DerivedStateException(String detailedMessage)
    {
        super(detailedMessage);
    }
}
