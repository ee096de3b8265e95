/*
 * Wraps one RunProperties built from an rPr child; no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a set of default run properties.
 *
 */
public class RunPropertiesDefault extends ElementNode {

	/**
	 * 1. Run Properties
	 */
	public RunProperties runProperties;

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// A repeated rPr replaces the earlier object; any other child name throws a
		// RuntimeException naming CT_RPrDefault.
		if ("rPr".equals(name)) {
			runProperties = new RunProperties();
			node = runProperties;
		}
		else {
			throw new RuntimeException("Element 'CT_RPrDefault' sholdn't have child element '" + name + "'!");
		}

		return node;
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

}
