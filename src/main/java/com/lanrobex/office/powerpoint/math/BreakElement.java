package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Manual line break (brk); alnAt (held in value) names the operator the next line aligns to and stays null when
 * absent. It accepts no children.
 */
public class BreakElement extends ElementNode {

	public BigInteger value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
		if (value != null) {
			this.value = BigInteger.valueOf(Long.parseLong(value));
		}
	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_ManualBreak' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
