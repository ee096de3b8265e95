/*
 * Holds the parsed form of a diagram build entry: the shape id and group id, which are required,
 * plus an optional expand flag and build mode. The element may not have children, so createChild
 * always throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BuildDiagram extends ElementNode {
	public String shapeId;
	public long groupId;
	public boolean expanded;
	public String build;

	public BuildDiagram() {
		super();

		// These defaults survive only when the matching attribute is absent.
		this.expanded = false;
		this.build = "whole";
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLBuildDiagram' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// spid and grpId are read without a null check: a missing spid makes new String throw
		// NullPointerException, and a missing or non-numeric grpId makes Long.parseLong throw
		// NumberFormatException.
		String val = atts.getValue("spid");
		shapeId = new String(val);

		val = atts.getValue("grpId");
		groupId = Long.parseLong(val);

		val = atts.getValue("uiExpand");
		if (val != null) {
			expanded = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("bld");
		if (val != null) {
			build = new String(val);
		}
	}

}
