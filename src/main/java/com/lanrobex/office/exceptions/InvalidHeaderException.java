package com.lanrobex.office.exceptions;

/**
 * An encryption header or verifier holds values that are not allowed.
 */
public class InvalidHeaderException extends OfficeException {
}
