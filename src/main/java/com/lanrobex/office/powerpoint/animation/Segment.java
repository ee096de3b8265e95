/*
 * Bundles one ItemRow with a TextRegistry category and an IntValue2 rule; the math2 property
 * classes hold Segments for their parts, such as a fraction's numerator and denominator or a
 * delimiter's children.
 */
package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.TextRegistry;

public class Segment {

	private ItemRow row;
	private TextRegistry category;
	private IntValue2 rule;

	public Segment() {
	}

	public Segment(ItemRow row, TextRegistry category, IntValue2 rule) {
		this.row = row;
		this.category = category;
		this.rule = rule;
	}

	public TextRegistry getCategory() {
		return category;
	}

	public void setCategory(TextRegistry category) {
		this.category = category;
	}

	public ItemRow getRow() {
		return row;
	}

	public void setRow(ItemRow row) {
		this.row = row;
	}

	public IntValue2 getRule() {
		return rule;
	}

	public void setRule(IntValue2 rule) {
		this.rule = rule;
	}

}
