package com.lanrobex.office.exceptions;

/**
 * The cipher could not be set up or its data is not the expected version.
 */
public class CryptoException extends RuntimeException {
}
