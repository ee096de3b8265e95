/*
 * Reads a trigger event record's type, time and objId attributes, keeping type and time as text
 * and objId as a long; children are not allowed.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TriggerEventRecord extends ElementNode {
    public String type ;
    public String time ;
    public long objId ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("", "type");
		// Every attribute is required: a missing type or time makes new String throw
		// NullPointerException, and a missing or non-numeric objId throws NumberFormatException.
		type = new String(temp) ;
		temp = attrs.getValue("", "time");
		time = new String(temp) ;
		
		temp = attrs.getValue("", "objId") ;
		objId = Long.parseLong(temp) ;
		
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_TriggerEventRecord' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
