package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Description of type: CT_Control
 */
public class Control extends ElementNode {
	/**
	 * Value of the name attribute, or null when absent.
	 */
	public String controlName;

	/**
	 * Value of the relationship id attribute, or null when absent.
	 */
	public String relationId;

	/**
	 * Value of the shapeid attribute, or null when absent.
	 */
	public String shapeId;

	/**
	 * All three attributes are optional and stay null when absent. They are copied as text and
	 * never validated.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value_name = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		if (value_name != null) {
			controlName = new String(value_name);
		}
		String value_shapeid = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"shapeid");
		if (value_shapeid != null) {
			shapeId = new String(value_shapeid);
		}
		// The id is read from the relationships namespace, not the main namespace. An id written
		// in the main namespace is not picked up, and relationId stays null.
		String value_id = attributes
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id");
		if (value_id != null) {
			relationId = new String(value_id);
		}
	}

	/**
	 * CT_Control has no content model here, so any child element throws a RuntimeException.
	 */
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException("Element 'CT_Control' sholdn't have child element '" + localName + "'!");
	}

}
