/*
 * Models a package's content-type listing. Each Default child maps a file extension to a content
 * type, and each Override child maps a part name to a content type. The nodes are kept in two
 * separate lists.
 */
package com.lanrobex.office.powerpoint.contenttypes;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContentTypes extends ElementNode {

	public List<DefaultContentType> defaults = new ArrayList<DefaultContentType>();
	public List<OverrideContentType> overrides = new ArrayList<OverrideContentType>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode element;
		// Each child is appended to its list before it is returned, so each list keeps document
		// order within its kind, but the order between Default and Override entries is lost. Any
		// other name throws RuntimeException.
		if ("Default".equals(localName)) {
			element = new DefaultContentType();
			this.defaults.add((DefaultContentType) element);

		} else if ("Override".equals(localName)) {
			element = new OverrideContentType();
			this.overrides.add((OverrideContentType) element);

		} else {
			throw new RuntimeException(
					"Element 'CT_Types' sholdn't have child element '"
							+ localName + "'!");

		}
		return element;
	}

}
