package com.lanrobex.office.exceptions;

/**
 * Base of the errors met while reading an office document.
 */
public class OfficeException extends java.io.IOException {
}
