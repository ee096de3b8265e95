package com.lanrobex.sdk.word.demo.office.drawing;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;

/**
 * A list element, such as avLst or gsLst: each of its children with the given tag goes to the one
 * processor, the others are skipped.
 */
public class RepeatingRule extends ChoiceElement {

	public RepeatingRule(String childTag, ElementProcessor child) {
		super(null);
		rules = new ChildRule[] { new ChildRule(-1000, childTag, child) };
	}
}
