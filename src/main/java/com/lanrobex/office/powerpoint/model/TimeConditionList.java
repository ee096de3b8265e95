/*
 * Gathers cond children into conditions in document order, one new TimeCondition per element; the
 * element has no attributes.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeConditionList extends ElementNode {
	
	public List<TimeCondition> conditions = new ArrayList<TimeCondition>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Has no attributes
	}

	@Override
	public ElementNode createChild(String name) {
		if("cond".equals(name)) {
			// The condition is appended before it is returned, so the list holds the instance that
			// is then filled; other names raise a RuntimeException.
			TimeCondition condition = new TimeCondition();
			conditions.add(condition);
			return condition;
		} else
			throw new RuntimeException("Element 'CT_TLTimeConditionList' sholdn't have child element '" + name + "'!");
	}

}
