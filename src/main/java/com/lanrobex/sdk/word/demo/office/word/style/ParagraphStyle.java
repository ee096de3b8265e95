/*
 * Paragraph-type style holding a number id and an IdGroup of properties, both set from outside;
 * StyleSheet.getParagraphProperties reads the group through getProperties.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;

public class ParagraphStyle extends Style {

	private static final long serialVersionUID = 836442031041706837L;

	/**
	 * Stays -1 until setNumId is called.
	 */
	int numId = -1;

	private IdGroup properties2;

	/**
	 * @return the numId
	 */
	public int getNumId() {
		return numId;
	}

	/**
	 * @return the properties2
	 */
	public IdGroup getProperties() {
		return properties2;
	}

	@Override
	public int getType() {
		return Style.TYPE_PARAGRAPH;
	}

	/**
	 * @param numId
	 *            the numId to set
	 */
	public void setNumId(int numId) {
		this.numId = numId;
	}

	public void setProperties(IdGroup properties) {
		this.properties2 = properties;
	}
}
