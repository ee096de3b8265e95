package com.lanrobex.office.powerpoint.stream;

/**
 * Thrown when reading from an IO stream fails.
 */
public class ReadException extends Exception {

	/**
	 * Wraps any read failure so callers handle a single checked type.
	 */
	private static final long serialVersionUID = -5944725504745547021L;
	/**
     * Creates a new ReadException instance.
     */
    public ReadException(String msg) {
        super(msg);
    }

    /**
     * Creates a new ReadException instance.
     */
    public ReadException(Throwable t) {
        super(t);
    }

    /**
     * Creates a new ReadException instance.
     */
    public ReadException(String msg, Throwable t) {
        super(msg, t);
    }

}
