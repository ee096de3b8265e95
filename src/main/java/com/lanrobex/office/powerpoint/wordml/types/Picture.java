/*
 * Holds up to two children, a movie Rel and a Control, and either one is replaced if its element
 * repeats. It reads no attributes, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Picture extends ElementNode {
	public Rel movie;
	public Control control;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(final String name) {
		if ("movie".equals(name)) {
			this.movie = new Rel();
			return this.movie;
		} else if ("control".equals(name)) {
			this.control = new Control();
			return this.control;
		} else {
			throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + name + "'!");
		}
	}

}
