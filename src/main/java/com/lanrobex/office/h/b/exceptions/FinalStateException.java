/*
 * Final unchecked exception for an attempt to change state that must stay fixed; it extends
 * IllegalStateException directly, not StateException.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Exception indicating a final (not to be changed) state.
 */
public final class FinalStateException extends IllegalStateException
{

    /**
     * Create a new final state exception with an explaining message.
     * 
     * @param detailedMessage
     *            the text describing the problem in detail
     */
    public FinalStateException(String detailedMessage)
    {
        super(detailedMessage);
    }
}
