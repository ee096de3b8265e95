/*
 * Collects endnote children, each a FootnoteEndnote, into endnotes in document order. It reads no
 * attributes and throws on any other child name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Endnotes extends ElementNode {
	/* tag name: endnote */
	public List<FootnoteEndnote> endnotes = new ArrayList<FootnoteEndnote>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("endnote".equals(name)) {
			// The new endnote is listed before it is returned, so the caller fills the same object
			// that sits in the list.
			FootnoteEndnote r = new FootnoteEndnote();
			endnotes.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_Endnotes' sholdn't have child element '" + name
							+ "'!");
		return ret;
	}

}
