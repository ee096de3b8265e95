/*
 * Collects custShow children into a list, creating each CustomShow and returning it so the parser
 * can fill its attributes and children; any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomShowList extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		if ("custShow".equals(localName)) {
			CustomShow ret = new CustomShow();
			// Shows are appended as they are created, so the list keeps document order.
			customShows.add(ret);
			return ret;
		} else {
			throw new RuntimeException(
					"Element 'CT_CustomShowList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	public List<CustomShow> customShows = new ArrayList<CustomShow>();
}
