/*
 * Models the document root. createChild accepts background and body, storing each in its field,
 * and throws for any other name; no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Document extends ElementNode {
	/* tag name: background */
	public Background background;
	/* tag name: body */
	public Body body;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("background".equals(name)) {
			// background and body are single-valued here, so a repeat replaces the earlier node.
			ret = background = new Background();
		} else if ("body".equals(name)) {
			ret = body = new Body();
		} else
			throw new RuntimeException(
					"Element 'CT_Document' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}
