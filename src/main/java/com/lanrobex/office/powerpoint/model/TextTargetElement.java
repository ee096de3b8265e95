/*
 * Targets text by a character range charRg, a paragraph range pRg, or both, each parsed into its
 * own IndexRange; the element has no attributes.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextTargetElement extends ElementNode {
	
	// Nodes:
	public IndexRange charRange;
	public IndexRange paragraphRange;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Has no attributes
	}

	@Override
	public ElementNode createChild(String name) {
		// A repeated charRg or pRg replaces the previous range; other names raise a
		// RuntimeException.
		if("charRg".equals(name)) {
			this.charRange = new IndexRange();
			return this.charRange;
		} else if("pRg".equals(name)) {
			this.paragraphRange = new IndexRange();
			return this.paragraphRange;
		} else
			throw new RuntimeException("Element 'CT_TLTextTargetElement' sholdn't have child element '" + name + "'!");
	}

}
