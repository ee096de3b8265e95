/*
 * Pairs an integer id with text that starts null and is set later.
 */
package com.lanrobex.sdk.view.excel.parts;

public class IdValue {
	public int id;
	public String value;

	public IdValue(int idValue) {
		id = idValue;
		value = null;
	}

	public void setValue(String text) {
		value = text;
	}
}
