package com.lanrobex.office.exceptions;

/**
 * The platform lacks a character set that the format needs.
 */
public class CharsetNotSupportedException extends RuntimeException {
}
