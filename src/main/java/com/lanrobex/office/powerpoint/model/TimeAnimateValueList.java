/*
 * Gathers tav children into values in the order they appear, creating one TimeAnimateValue per
 * element; the element has no attributes.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeAnimateValueList extends ElementNode {
	
	public List<TimeAnimateValue> values = new ArrayList<TimeAnimateValue>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Hasn't any attributes
	}

	@Override
	public ElementNode createChild(String name) {
		if("tav".equals(name)) {
			// Adding before returning means the list already holds the instance that is then
			// filled through the returned reference; other names raise a RuntimeException.
			TimeAnimateValue value = new TimeAnimateValue();
			values.add(value);
			return value;
		} else
			throw new RuntimeException("Element 'CT_TLTimeAnimateValueList' sholdn't have child element '" + name + "'!");
	}

}
