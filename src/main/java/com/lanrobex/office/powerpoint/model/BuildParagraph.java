/*
 * Holds the parsed form of a paragraph build entry. The constructor sets defaults, and
 * readAttributes overrides each one only when its attribute is present, except spid and grpId,
 * which are always read. Booleans accept "true" (any case) or "1". The only allowed child is
 * tmplLst, stored as a TemplateList; any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BuildParagraph extends ElementNode {
	public String shapeId;
	public long groupId;
	public boolean expanded;
	public String build;
	public long buildLevel;
	public boolean animateBackground;
	public boolean autoUpdateAnimBackground;
	public boolean reverse;
	public String advanceAuto;
	public TemplateList templateList;

	public BuildParagraph() {
		super();

		// Defaults apply when an attribute is missing: for example, an entry without bldLvl keeps
		// buildLevel 1, and one without autoUpdateAnimBg keeps it true.
		this.expanded = false;
		this.build = "whole";
		this.buildLevel = 1;
		this.animateBackground = false;
		this.autoUpdateAnimBackground = true;
		this.reverse = false;
		this.advanceAuto = "indefinite";
	}

	@Override
	public ElementNode createChild(String name) {
		if ("tmplLst".equals(name)) {
			templateList = new TemplateList();
			return templateList;
		}
		throw new RuntimeException("Element 'CT_TLBuildParagraph' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// A missing spid throws NullPointerException at new String, and a missing or non-numeric
		// grpId throws NumberFormatException, so both attributes are required.
		String val = atts.getValue("spid");
		shapeId = new String(val);

		val = atts.getValue("grpId");
		groupId = Long.parseLong(val);

		val = atts.getValue("uiExpand");
		if (val != null) {
			expanded = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("build");
		if (val != null) {
			build = new String(val);
		}

		// bldLvl is parsed as a long, so "3" gives 3, and a value such as "two" throws
		// NumberFormatException.
		val = atts.getValue("bldLvl");
		if (val != null) {
			buildLevel = Long.parseLong(val);
		}

		val = atts.getValue("animBg");
		if (val != null) {
			animateBackground = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("autoUpdateAnimBg");
		if (val != null) {
			autoUpdateAnimBackground = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("rev");
		if (val != null) {
			reverse = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("advAuto");
		if (val != null) {
			advanceAuto = new String(val);
		}
	}
}
