/*
 * Collects behavior children in document order, each a DocPartBehavior that reads its own val; the
 * element has no attributes, and any other child name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPartBehaviors extends ElementNode {

	/**
	 * Starts empty, so an element with no behavior children leaves an empty list, not null.
	 */
	public List<DocPartBehavior> behaviors=new ArrayList<DocPartBehavior>();

	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("behavior".equals(name)){
			newChild = new DocPartBehavior();
			behaviors.add((DocPartBehavior) newChild);
		}else
			throw new RuntimeException(
					"Element 'CT_DocPartBehaviors' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
