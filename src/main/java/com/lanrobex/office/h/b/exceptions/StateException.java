/*
 * Unchecked exception, open to subclassing, for a method called when the object's state does not
 * allow it; DerivedStateException builds on it.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Exception indicating a illegal state.
 * For instance, the user of an object
 * tried to invoke a method that does not make sense at the moment. 
 */
public class StateException extends IllegalStateException
{

    /**
     * Create a new state exception with an explaining message.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     */
    public StateException(String detailedMessage)
    {
        super(detailedMessage);
    }
}
