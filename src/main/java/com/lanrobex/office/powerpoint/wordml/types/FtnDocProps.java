/*
 * Parse node for CT_FtnDocProps that reads no attributes. The pos, numFmt, numStart and numRestart
 * children each fill one field, while every footnote child is appended to the footnotes list as a
 * FootnoteEndnoteSeparatorRef.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FtnDocProps extends ElementNode {

	public FootnotePosition pos;

	public NumFmt numFmt;

	public DecimalNumber numStart;

	public NumRestart numRestart;

	public List<FootnoteEndnoteSeparatorRef> footnotes = new ArrayList<FootnoteEndnoteSeparatorRef>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		if ("pos".equals(name)) {
			pos = new FootnotePosition();
			return pos;
		} else if ("numFmt".equals(name)) {
			numFmt = new NumFmt();
			return numFmt;
		} else if ("numStart".equals(name)) {
			numStart = new DecimalNumber();
			return numStart;
		} else if ("numRestart".equals(name)) {
			numRestart = new NumRestart();
			return numRestart;
		} else if ("footnote".equals(name)) {
			// These footnote entries use FootnoteEndnoteSeparatorRef, not the FootnoteEndnote used
			// by Footnotes, and are kept in document order with repeats.
			FootnoteEndnoteSeparatorRef footnote = new FootnoteEndnoteSeparatorRef();
			footnotes.add(footnote);
			return footnote;
		} else
			throw new RuntimeException("Element 'CT_FtnDocProps' sholdn't have child element '"
					+ name + "'!");
	}

}
