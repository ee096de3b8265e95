/*
 * Parse node for CT_Footnotes that reads no attributes and gathers each footnote child as a
 * FootnoteEndnote in the footnotes list, keeping document order.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Footnotes extends ElementNode {

	public List<FootnoteEndnote> footnotes = new ArrayList<FootnoteEndnote>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		// Repeated footnote elements are all kept, and an element with no footnotes leaves the
		// list empty rather than null.
		if ("footnote".equals(name)) {
			FootnoteEndnote footnote = new FootnoteEndnote();
			footnotes.add(footnote);
			return footnote;
		} else
			throw new RuntimeException("Element 'CT_Footnotes' sholdn't have child element '"
					+ name + "'!");
	}

}
