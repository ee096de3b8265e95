package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_AlignHType (Simple Type)
 */
public class AlignHType extends ElementNode {
	public String alignValue;
	
	public AlignHType() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String align = attributes.getValue("", "");
		this.alignValue = new String(align);
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException("Element 'ST_AlignHType' sholdn't have child element '"+qName+"'!");
	}
}
