package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Text Tab Stop List. (Annotated)
 * <p>
 * This element represents a list of custom tab stops to be used for text within
 * its parent paragraph.
 * </p>
 */
public class TextTabStopList extends ElementNode {

	/**
	 * Tab stops in document order. The list stays empty when there are no tab children.
	 */
	public List<TextTabStop> tabs = new ArrayList<TextTabStop>();


	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode e;

		// Every tab child appends a new stop, so duplicate positions are all kept.
		if ("tab".equals(name)) {
			TextTabStop tab = new TextTabStop();
			tabs.add(tab);
			e = tab;
		} else {
			throw new RuntimeException("Element 'CT_TextTabStopList' sholdn't have child element '" + name + "'!");
		}

		return e;
	}
}
