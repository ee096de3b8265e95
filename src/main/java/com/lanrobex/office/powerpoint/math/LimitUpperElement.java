package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parsed upper-limit element (limUpp): optional properties, the base argument and the limit above
 * it (accent).
 */
public class LimitUpperElement extends ElementNode {

	public LimitProperties properties;
	public MathArg base;
	public MathArg accent;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("limUppPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.properties = new LimitProperties();
			return this.properties;
		} else if ("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.base = new MathArg();
			return this.base;
		} else if ("lim".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.accent = new MathArg();
			return this.accent;
		} else {
			throw new RuntimeException("Element 'CT_LimUpp' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
