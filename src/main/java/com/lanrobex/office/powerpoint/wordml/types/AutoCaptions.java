/*
 * Builds an ordered list of autoCaption children: each call to createChild with that name appends
 * a new AutoCaption and returns it. The element reads no attributes, and any other child name
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AutoCaptions extends ElementNode {
	/**
	 * Created with the object, so it is never null; it stays empty when no autoCaption child is
	 * read.
	 */
	public List<AutoCaption> autoCaptions = new ArrayList<AutoCaption>();

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(final String name) {
		if ("autoCaption".equals(name)) {
			AutoCaption result = new AutoCaption();
			this.autoCaptions.add(result);
			return result;
		} else {
			throw new RuntimeException("Element 'CT_AutoCaptions' sholdn't have child element '" + name + "'!");
		}
	}
}
