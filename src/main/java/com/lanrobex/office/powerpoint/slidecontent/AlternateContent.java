/*
 * Models an alternate-content block. Each Choice child is added to a list in document order, and
 * the Fallback child is kept in one field, where the last one wins if repeated.
 */
package com.lanrobex.office.powerpoint.slidecontent;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlternateContent extends ElementNode {

	/**
	 * Starts with capacity 0 and grows as Choice children arrive; it stays empty when the block
	 * has no choices.
	 */
	public List<Choice> choices = new ArrayList<Choice>(0);
	public Fallback fallback;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode element;
		if ("Choice".equals(localName)) {
			element = new Choice();
			choices.add((Choice) element);

		} else if ("Fallback".equals(localName)) {
			this.fallback = new Fallback();
			element = this.fallback;

		} else {
			// Children other than Choice and Fallback throw RuntimeException.
			throw new RuntimeException(
					"Element 'CT_AlternateContent' sholdn't have child element '"
							+ localName + "'!");
		}
		return element;
	}

}
