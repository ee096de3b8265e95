package com.lanrobex.office.powerpoint.stream;

/**
 * Thrown when writing to an IO stream fails.
 */
public class WriteException extends Exception {

	/**
	 * Wraps any write failure so callers handle a single checked type.
	 */
	private static final long serialVersionUID = -5944725504745547021L;
	/**
     * Creates a new WriteException instance.
     */
    public WriteException(String msg) {
        super(msg);
    }

    /**
     * Creates a new WriteException instance.
     */
    public WriteException(Throwable t) {
        super(t);
    }

    /**
     * Creates a new WriteException instance.
     */
    public WriteException(String msg, Throwable t) {
        super(msg, t);
    }
}
