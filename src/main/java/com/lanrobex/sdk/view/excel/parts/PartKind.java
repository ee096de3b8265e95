/*
 * Four part-kind constants with no behaviour of their own.
 */
package com.lanrobex.sdk.view.excel.parts;

public enum PartKind {
	ESStrings, EStyles, ETheme, EOther
}
