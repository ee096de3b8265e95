/*
 * Holds document-wide endnote settings. Position, number format, starting number and restart rule
 * are single child nodes, and each endnote child is appended to endnotes as a
 * FootnoteEndnoteSeparatorRef. createChild dispatches on the tag name and throws for any name
 * outside these five; there are no attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EdnDocProps extends ElementNode {
	/* tag name: pos */
	public EdnPos pos;
	/* tag name: numFmt */
	public NumFmt numFmt;
	/* tag name: numStart */
	public DecimalNumber numStart;
	/* tag name: numRestart */
	public NumRestart numRestart;
	/* tag name: endnote */
	public List<FootnoteEndnoteSeparatorRef> endnotes = new ArrayList<FootnoteEndnoteSeparatorRef>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("pos".equals(name)) {
			// For the single-valued children the last occurrence wins, since each assignment
			// replaces the field.
			ret = pos = new EdnPos();
		} else if ("numFmt".equals(name)) {
			ret = numFmt = new NumFmt();
		} else if ("numStart".equals(name)) {
			ret = numStart = new DecimalNumber();
		} else if ("numRestart".equals(name)) {
			ret = numRestart = new NumRestart();
		} else if ("endnote".equals(name)) {
			// Endnote references accumulate in document order, duplicates included.
			FootnoteEndnoteSeparatorRef r = new FootnoteEndnoteSeparatorRef();
			endnotes.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_EdnDocProps' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}
