package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Equation holder of a DrawingML text paragraph (a14:m): its math paragraphs in document order.
 */
public class MathElement extends ElementNode {

	public List<MathPara> paragraphs = new ArrayList<MathPara>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("oMathPara".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			MathPara child = new MathPara();
			this.paragraphs.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'm' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
