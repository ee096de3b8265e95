/*
 * Wraps a signature element: startChild accepts only a "blob" child and stores a new Base64Value
 * for it, attributes are ignored, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.Base64Value;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DigitalSignatureBlob extends ElementNode {
	
	public Base64Value blob;
	
	@Override
    public void readAttributes(Attributes attr) throws SAXException  {
	}
	
	@Override
	public ElementNode startChild(String localName) {
		if ("blob".equals(localName)) {
			this.blob = new Base64Value();
			return this.blob;
		}
		throw new RuntimeException("Element 'CT_DigSigBlob' sholdn't have child element '" + localName + "'!");
	}

}
