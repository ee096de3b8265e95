/*
 * Holds the data shared by a slide: an optional name attribute plus one field for each accepted
 * child, which are background, shape tree, customer data, controls and extension list. createChild
 * builds the matching object, stores it in its field and returns it to the caller. Fields for
 * children that never appear stay null.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonSlideDataParser extends ElementNode {


	public Background background;
	public CustomerDataList custDataLst;
	public ExtensionList extLst;
	public String name;
	public GroupShape spTree;

	public ControlListParser controls;



	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// name stays null when the attribute is absent.
		if ((value = attrs.getValue("name")) != null) {
			name = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// If a child name repeats, its field is replaced, so only the last occurrence is kept. An
		// unknown name throws before any field is assigned.
		if ("bg".equals(name)) {
			background = new Background();
			child = background;
		} else if ("spTree".equals(name)) {
			spTree = new GroupShape();
			child = spTree;
		} else if ("custDataLst".equals(name)) {
			custDataLst = new CustomerDataList();
			child = custDataLst;
		} else if ("controls".equals(name)) {
			controls=new ControlListParser();
			child = controls;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			child = extLst;
		} else
			throw new RuntimeException("Element 'CT_CommonSlideData' sholdn't have child element '" + name + "'!");
		// child is always assigned here, because every branch that does not assign it throws
		// instead.
		return child;
	}

}
