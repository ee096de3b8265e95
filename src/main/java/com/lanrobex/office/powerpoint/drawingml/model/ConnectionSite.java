/*
 * Reads one connection site: the "ang" attribute is kept as a raw string, and an optional "pos"
 * child is stored as an AdjPoint2D.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectionSite extends ElementNode {

	public AdjPoint2D position;

	public String angle;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// "ang" must be present, because new String(null) throws a NullPointerException. The value
		// is kept unparsed.
		String angle = attrs.getValue("ang");
		this.angle = new String(angle);
	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("pos".equals(uri)) {
			position = new AdjPoint2D();
			result = position;
		} else {
			throw new RuntimeException("Element 'CT_ConnectionSite' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
