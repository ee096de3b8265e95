/*
 * Factory methods that each return a new default property group with fixed entries; the table
 * group gets keys 204, 206 and 205, the run group key 107, the same pairs
 * StyleSheet.ensureDefaultProperties writes.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;

public class StyleDefaults {

	public static DefaultProperties createTableProperties() {
		DefaultProperties p = new DefaultProperties();
		p.setProperty(204, IntValue.fromValue(200));
		p.setProperty(206, IntValue.fromValue(276));
		p.setProperty(205, IntValue.fromValue(0));
		return p;
	}

	public static DefaultParagraphProperties createRunProperties() {
		DefaultParagraphProperties p = new DefaultParagraphProperties();
		p.setProperty(107, IntValue.fromValue(22));
		return p;
	}

}
