/*
 * Collects an rsids block as HexBytes nodes. createChild keeps one rsidRoot node and appends each
 * rsid child to rsids in document order. The element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocRsids extends ElementNode {
	/* tag name: rsidRoot */
	public HexBytes rsidRoot;
	/* tag name: rsid */
	public List<HexBytes> rsids = new ArrayList<HexBytes>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("rsidRoot".equals(name)) {
			// A repeated rsidRoot overwrites the earlier one.
			ret = rsidRoot = new HexBytes();
		} else if ("rsid".equals(name)) {
			// Each rsid gets its own node, so duplicate values are all kept.
			HexBytes r = new HexBytes();
			rsids.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_DocRsids' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}
