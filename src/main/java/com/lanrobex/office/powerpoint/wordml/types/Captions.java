/*
 * Collects caption definitions plus one autoCaptions node and has no attributes. startChild
 * creates the matching node, stores it and returns it, and throws for any other local name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Captions extends ElementNode {

	public AutoCaptions autoCaptions;
	public List<Caption> captions = new ArrayList<Caption>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode startChild(String localpart) {
		ElementNode child;
		if ("caption".equals(localpart)) {
			child = new Caption();
			// Each caption element appends a new entry, so the list keeps document order. A
			// repeated autoCaptions element replaces the earlier one.
			this.captions.add((Caption) child);
		} else if ("autoCaptions".equals(localpart)) {
			child = new AutoCaptions();
			this.autoCaptions = (AutoCaptions) child;
		} else {
			throw new RuntimeException("Element 'CT_Captions' sholdn't have child element '" + localpart + "'!");
		}
		return child;
	}
}
