/*
 * Unchecked exception thrown by checkCancelled to unwind a background task once it has been
 * cancelled.
 */
package com.lanrobex.office.powerpoint.presentation;

public class CancelledException extends RuntimeException {

	private static final long serialVersionUID = -6149212245080626556L;

}
