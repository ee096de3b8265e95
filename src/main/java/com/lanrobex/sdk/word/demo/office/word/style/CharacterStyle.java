/*
 * Character-type style built on ParagraphStyle that holds a second IdGroup and base id beside the
 * inherited ones, read through getProperties2 and getBaseStyleId2.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;

public class CharacterStyle extends ParagraphStyle {

	private static final long serialVersionUID = -8397901372070110579L;
	private IdGroup properties3;

	/**
	 * Separate from Style.baseStyleId, so resolveBaseStyle leaves it untouched; -1 until set.
	 */
	int baseStyleId2 = -1;

	public int getBaseStyleId2() {
		return baseStyleId2;
	}

	/**
	 * @return the properties3
	 */
	public IdGroup getProperties2() {
		return properties3;
	}

	@Override
	public int getType() {
		return Style.TYPE_CHARACTER;
	}

	public void setBaseStyleId2(int baseStyleId2) {
		this.baseStyleId2 = baseStyleId2;
	}

	public void setProperties2(IdGroup properties) {
		this.properties3 = properties;
	}

}
