package com.lanrobex.office.exceptions;

/**
 * The file is damaged or its format is invalid.
 */
public class CorruptFileException extends OfficeException {
}
