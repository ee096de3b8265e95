/*
 * Marks an empty no-fill element: there are no attributes to read and any child name throws, so
 * the node being set in its parent's field is the only information it carries.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_NoFillProperties
 * <br/>
 * CT_NoFillProperties是一个空的元素，用来表示该图形无填充色。
 * <br/>
 * 
 * OOXML定义 <xsd:complexType name="CT_NoFillProperties"/>
 */
public class NoFill extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_NoFillProperties' sholdn't have child element '" + name + "'!");
	}

}
