/*
 * Collects comment authors: each cmAuthor child becomes a new CommentAuthorParser that is appended
 * to authors and returned to the caller, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * list of cmAuthor elements
 *
 */
public class CommentAuthorListParser extends ElementNode {

	
	/**
	 * Entries are appended in the order createChild is called, and a repeated cmAuthor child adds
	 * another entry rather than replacing one.
	 */
	public List<CommentAuthorParser> authors;

	public CommentAuthorListParser() {
		super();
		this.authors = new ArrayList<CommentAuthorParser>();
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		if ("cmAuthor".equals(name)) {
			CommentAuthorParser child = new CommentAuthorParser();
			this.authors.add(child);
			return child;
		}
		throw new RuntimeException("Element 'CT_CommentAuthorList' sholdn't have child element '" + name + "'!");
	}

}
