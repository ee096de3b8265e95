/*
 * Holds the parsed form of a graphic-object build entry: required shape and group ids, an optional
 * expand flag, and either a bldAsOne marker or a bldSub properties child, each stored when met.
 * Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.AnimationGraphicalObjectBuildProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphicalObjectBuild extends ElementNode {
	public String shapeId;
	public long groupId;
	public boolean expanded;
	public EmptyElement asOne;
	public AnimationGraphicalObjectBuildProperties subBuild;

	public GraphicalObjectBuild() {
		super();

		this.expanded = false;
	}

	@Override
	public ElementNode createChild(String name) {
		// bldAsOne is recorded as an EmptyElement, so a non-null asOne field marks that the child
		// appeared.
		if ("bldAsOne".equals(name)) {
			asOne = new EmptyElement();
			return asOne;
		} else if ("bldSub".equals(name)) {
			subBuild = new AnimationGraphicalObjectBuildProperties();
			return subBuild;
		}
		throw new RuntimeException("Element 'CT_TLGraphicalObjectBuild' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// spid and grpId are read without null checks, so a missing spid throws
		// NullPointerException and a missing or non-numeric grpId throws NumberFormatException.
		String val = atts.getValue("spid");
		shapeId = new String(val);

		val = atts.getValue("grpId");
		groupId = Long.parseLong(val);

		val = atts.getValue("uiExpand");
		if (val != null) {
			expanded = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

}
