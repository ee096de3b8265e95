package com.lanrobex.office.exceptions;

/**
 * The document is encrypted in a way that is not supported.
 */
public class UnsupportedEncryptionException extends OfficeException {
}
