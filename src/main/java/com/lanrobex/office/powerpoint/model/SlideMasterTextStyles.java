/*
 * Reads a slide master's text styles. Three TextListStyle children, for title, body and other
 * text, each go to their own field, and an optional extension list is kept alongside. There are no
 * attributes to read, and a tag outside these four throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.TextListStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideMasterTextStyles extends ElementNode {

	public TextListStyle titleStyle;
	public TextListStyle bodyStyle;
	public TextListStyle otherStyle;
	public ExtensionList extensions;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		// The three style tags share one type, so only the tag decides which field is set; a
		// repeated tag replaces the earlier node.
		ElementNode child;
		if ("titleStyle".equals(tag)) {
			child = titleStyle = new TextListStyle();
		} else if ("bodyStyle".equals(tag)) {
			child = bodyStyle = new TextListStyle();
		} else if ("otherStyle".equals(tag)) {
			child = otherStyle = new TextListStyle();
		} else if ("extLst".equals(tag)) {
			child = extensions = new ExtensionList();
		} else {
			throw new RuntimeException(
					"Element 'CT_SlideMasterTextStyles' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}
