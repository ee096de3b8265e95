/*
 * Wraps ChoiceElement for a given tag name and reports itself disabled, since isEnabled always
 * returns false.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;

public class LeafHandler extends ChoiceElement {

	public LeafHandler(String tag) {
		super(tag);
	}

	protected String tag;
	
	public boolean isEnabled() {
		return false;
	}
	
}
