package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Properties of a custom XML element: an optional placeholder plus any number of attr entries.
 */
public class CustomXmlPr extends ElementNode {

	/**
	 * Contents of Placeholder Text
	 * 
	 * Placeholder Text String Value
	 * 
	 */
	public StringValue placeholder;

	/**
	 * The custom XML attributes associated with this custom XML element, one
	 * entry per attr child element.
	 */
	public List<XmlAttr> attributes = new ArrayList<XmlAttr>();

	/**
	 * This element has no attributes of its own, so nothing is read.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		ElementNode ret;

		if ("placeholder".equals(name)) {
			// A second placeholder child replaces the first.
			this.placeholder = new StringValue();
			ret = this.placeholder;
		} else if ("attr".equals(name)) {
			// attr children accumulate in document order, and duplicates are not merged.
			ret = new XmlAttr();
			this.attributes.add((XmlAttr) ret);
		} else
			throw new RuntimeException("Element 'CT_CustomXmlPr' sholdn't have child element '" + name + "'!");

		return ret;
	}

}
