/*
 * Static factory whose createStyle takes a reader and the cbGrupPrlPapx count and always returns
 * null.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;

public class PropertyFactory {
	
	public static DefaultProperties createStyle(StreamReader reader, short cbGrupPrlPapx) {
		return null;
	}
}
