/*
 * Parse node for CT_FontSig that stores six required signature attributes as byte arrays and
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FontSig extends ElementNode {

	public byte[] usb0;

	public byte[] usb1;

	public byte[] usb2;

	public byte[] usb3;

	public byte[] csb0;

	public byte[] csb1;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// getBytes encodes the attribute text in the platform default charset, so the text "00FF"
		// becomes the four bytes of its characters rather than a parsed value. A missing attribute
		// throws NullPointerException on getBytes, which leaves the fields assigned before it set
		// and the rest null.
		usb0 = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb0")
				.getBytes();
		usb1 = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb1")
				.getBytes();
		usb2 = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb2")
				.getBytes();
		usb3 = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb3")
				.getBytes();
		csb0 = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "csb0")
				.getBytes();
		csb1 = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "csb1")
				.getBytes();
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FontSig' sholdn't have child element '" + name
				+ "'!");
	}

}
