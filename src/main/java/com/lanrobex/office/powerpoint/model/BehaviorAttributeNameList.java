/*
 * Collects the attrName children of an attribute-name list in document order, each as its own
 * StringValue node. The element has no attributes of its own, and any other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BehaviorAttributeNameList extends ElementNode {
	public List<StringValue> attributeNames;

	public BehaviorAttributeNameList() {
		super();

		// The list is created here so createChild can append without a null check, and an element
		// with no children yields an empty list.
		this.attributeNames = new ArrayList<StringValue>();
	}

	@Override
	public ElementNode createChild(String name) {
		if ("attrName".equals(name)) {
			StringValue attributeName = new StringValue();
			// Each attrName gets a new node, so duplicate names are kept as separate entries.
			attributeNames.add(attributeName);
			return attributeName;
		}
		throw new RuntimeException("Element 'CT_TLBehaviorAttributeNameList' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

}
