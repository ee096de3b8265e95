/*
 * Final checked exception that carries only a message, so callers must declare or catch it.
 */
package com.lanrobex.office.h.b.exceptions;

/**
 * Checked exception carrying an explaining message.
 */
public final class GenericCheckedException extends Exception
{
	/**
	 * Create a new checked exception with an explaining message.
	 * 
	 * @param detailedMessage
	 *            the text describing the problem in detail
	 */
	public GenericCheckedException(String detailedMessage)
	{
		super(detailedMessage);
	}
}
