/*
 * Leaf node that collects the element's text into alignValue; attributes are ignored and any child
 * element is refused.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_AlignVType (Simple Type)
 */
public class AlignVType extends ElementNode implements SchemaElementHandler {
	/**
	 * Stays null if setText is never called; otherwise holds the concatenation of every text piece
	 * received.
	 */
	public String alignValue;
	
	public AlignVType() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public void setText(String text) {
		// Each call appends, so "bot" followed by "tom" yields "bottom" instead of only the last
		// piece.
		this.alignValue = this.alignValue != null ? this.alignValue + text : text;
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException("Element 'ST_AlignVType' sholdn't have child element '"+qName+"'!");
	}
}
