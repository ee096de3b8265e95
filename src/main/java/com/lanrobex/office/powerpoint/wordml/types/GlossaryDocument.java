/*
 * Holds the top of a glossary document, which may have a background child and a docParts child,
 * each created on demand and stored in its field.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GlossaryDocument extends ElementNode {
	
	public Background background;
	public DocParts docParts;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementNode createChild(String uri) {
		ElementNode node;
		// A repeated child overwrites its field, and any other name throws, so only these two
		// kinds can appear.
		if ("background".equals(uri)) {
			this.background = new Background();
			node = this.background;
		} else if ("docParts".equals(uri)) {
			this.docParts = new DocParts();
			node = this.docParts;
		} else {
			throw new RuntimeException("Element 'CT_GlossaryDocument' sholdn't have child element '" + uri + "'!");
		}
		return node;
	}
	
}
