package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_AlignVType (Simple Type)
 */
public class AlignVType extends ElementNode {
	public String alignValue;
	
	public AlignVType() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "");
		this.alignValue = new String(val);
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException("Element 'ST_AlignVType' sholdn't have child element '"+qName+"'!");
	}
}
