/*
 * Gathers docVar children into docVars in the order they appear. Any other child name throws, and
 * no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocVars extends ElementNode {
	/* tag name: docVar */
	public List<DocVar> docVars = new ArrayList<DocVar>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("docVar".equals(name)) {
			// The DocVar is already in docVars when it is returned, before anything fills it in.
			DocVar r = new DocVar();
			docVars.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_DocVars' sholdn't have child element '" + name
							+ "'!");
		return ret;
	}

}
