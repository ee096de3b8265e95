/*
 * Three status constants with no behaviour of their own.
 */
package com.lanrobex.sdk.view.excel.parts;

public enum ParseError {
	ErrNone, EBadTag, EBadXml
}
