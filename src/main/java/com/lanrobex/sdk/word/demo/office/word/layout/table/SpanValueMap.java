/*
 * Stores an int per box, returning 0 for a null box or one never set, and ignoring writes for a
 * null box.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout2.Box;

import java.util.HashMap;

public class SpanValueMap {

	private HashMap values = new HashMap();

	public int getValue(Box box) {
		if (box != null) {
			Integer value = (Integer) values.get(box);
			if (value != null) {
				return value.intValue();
			}
		}
		return 0;
	}

	public void setValue(Box box, int value) {
		if (box != null) {
			Integer v = new Integer(value);
			values.put(box, v);
		}
	}
}
