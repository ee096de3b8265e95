/*
 * Collects line style definitions: each ln child becomes a new ArtFillModel appended to lines, and
 * any other child name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LineStyleList
 */
public class LineStyleList extends ElementNode {

	/**
	 * Keeps every ln in document order, so the index of an entry here matches the position of its
	 * ln element.
	 */
	public List<ArtFillModel> lines = new ArrayList<ArtFillModel>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		if ("ln".equals(name)) {
			ArtFillModel ln = new ArtFillModel();
			node = ln;
			lines.add(ln);
		} else {
			throw new RuntimeException("Element 'CT_LineStyleList' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
