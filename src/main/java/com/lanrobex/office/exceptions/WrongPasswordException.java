package com.lanrobex.office.exceptions;

/**
 * The password does not open the document.
 */
public class WrongPasswordException extends OfficeException {
}
