/*
 * Collects the comment children of a CT_Comments element. createChild builds each one as a
 * Comment, appends it in document order, and returns it for parsing.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Description of type: CT_Comments
 */
public class Comments extends ElementNode {
	/**
	 * Parsed comment children, in document order.
	 */
	public List<Comment> comments = new ArrayList<Comment>();

	/**
	 * No attributes are read.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		if ("comment".equals(localName)) {
			child = new Comment();
			comments.add((Comment) child);
		} else {
			// Any other child aborts the parse.
			throw new RuntimeException("Element 'CT_Comments' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

}
