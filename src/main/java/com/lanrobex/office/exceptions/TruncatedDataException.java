package com.lanrobex.office.exceptions;

/**
 * The data ends before the structure it should hold.
 */
public class TruncatedDataException extends OfficeException {
}
