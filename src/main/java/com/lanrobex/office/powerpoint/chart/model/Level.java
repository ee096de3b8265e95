/*
 * Holds one level of multi-level category text: each pt child becomes a StrVal appended to points
 * in document order.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Level extends ElementNode {

	public List<StrVal> points = new ArrayList<StrVal>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		// A level with no pt children leaves points empty; any other child name throws.
		if ("pt".equals(elementName)) {
			StrVal ret = new StrVal();
			points.add(ret);
			return ret;
		}
		throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '" + elementName + "'!");
	}

}
