/*
 * Reads one dash stop from its "d" and "sp" attributes into dashLength and spaceLength. It has no
 * children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DashStop extends ElementNode {

	public int dashLength;
	public int spaceLength;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Integer.parseInt throws NumberFormatException on a missing attribute, a decimal, or a
		// value beyond the int range.
		dashLength = Integer.parseInt(attrs.getValue("d"));
		spaceLength = Integer.parseInt(attrs.getValue("sp"));
	}

	@Override
	public ElementNode startChild(String uri) {
		throw new RuntimeException("Element 'CT_DashStop' sholdn't have child element '"+uri+"'!");
	}

}
