/*
 * Declares a ChildRule for a tag and its processor, passing -1 as the first argument.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape.text;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;

public class TextShape extends ChildRule {
	public TextShape(String tag, ElementProcessor behavior) {
		super(-1, tag, behavior);
	}
}
