/*
 * Holds one comment author's numeric id and indexes, its name and initials, and an optional
 * extension list child, with values read from SAX attributes. Any child other than extLst throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommentAuthorParser extends ElementNode {

	public long id;
	public String name;
	public String initials;
	public long lastIdx;
	public long clrIdx;
	public ExtensionList extLst;


	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// id, lastIdx and clrIdx must be present and numeric, because Long.parseLong throws
		// NumberFormatException for null or for text such as "1a".
		id = Long.parseLong(attrs.getValue("id"));
		value = attrs.getValue("name");
		// name and initials have no null check, so each must be present; new String(null) throws
		// NullPointerException.
		name = new String(value);
		value = attrs.getValue("initials");
		initials = new String(value);
		lastIdx = Long.parseLong(attrs.getValue("lastIdx"));
		clrIdx = Long.parseLong(attrs.getValue("clrIdx"));
	}

	@Override
	public ElementNode createChild(String name) {
		// A second extLst child replaces the first one in the field.
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_CommentAuthor' sholdn't have child element '" + name + "'!");
	}

}
