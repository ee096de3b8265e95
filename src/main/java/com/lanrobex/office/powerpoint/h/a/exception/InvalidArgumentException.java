/*
 * Concrete ArgumentException, so argument errors with a message can be thrown directly.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public class InvalidArgumentException extends ArgumentException {
    public InvalidArgumentException(final String message) {
        super(message);
    }

}
