/*
 * Gathers comments: each cm child becomes a new Comment that is appended to comments and returned,
 * and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * list of cm elements
 *
 */
public class CommentListParser extends ElementNode {

	
	/**
	 * Starts empty and only grows; duplicate cm children each add their own entry, in call order.
	 */
	public List<Comment> comments;

	public CommentListParser() {
		super();
		this.comments = new ArrayList<Comment>();
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		// Element names are matched exactly and case-sensitively, so "CM" is rejected.
		if ("cm".equals(name)) {
			Comment child = new Comment();
			this.comments.add(child);
			return child;
		}
		throw new RuntimeException("Element 'CT_CommentList' sholdn't have child element '" + name + "'!");
	}

}
