package com.lanrobex.office.powerpoint;

/**
 * Supplies the user-visible message for a message id (for example the file errors 101 and 103).
 */
public interface IMessageProvider {
	String getMessage(int id);
}
