/*
 * Parses table-level properties: readAttributes sets seven layout and banding flags, and
 * startChild attaches fills, effects, a table style or style id, and an extension list. The flags
 * start false and change only when their attribute is present. Each child kind has its own field,
 * so a repeated child replaces the earlier node, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableProperties extends ElementNode {
	/**
	 * Attribute names differ from field names here: rtl, firstCol, lastCol and bandCol map to
	 * rightToLeft, firstColumn, lastColumn and bandColumn.
	 */
	public boolean rightToLeft = false;
	public boolean firstRow = false;
	public boolean firstColumn = false;
	public boolean lastRow = false;
	public boolean lastColumn = false;
	public boolean bandRow = false;
	public boolean bandColumn = false;
	/**
	 * There are six fill fields, and the parser itself does not stop several of them from being
	 * filled at once.
	 */
	public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public BlipFill blipFill;
	public PatternFillProperties patternFill;
	public GroupFill groupFill;
	/**
	 * An effect can arrive either as effectLst or as effectDag, and each is stored in a separate
	 * field.
	 */
	public EffectList effectList;
	public EffectDag effectDag;
	/**
	 * tableStyle gives a full inline style and tableStyleId gives a reference. Both may be set,
	 * because neither branch clears the other.
	 */
	public TableStyle tableStyle;
	public GuidType tableStyleId;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("rtl");
		if (value != null) {
			// A flag reads true for 'true' in any case or for '1', so rtl='1' and rtl='TRUE' both
			// set it; '0' or any other text sets it false.
			this.rightToLeft = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("firstRow");
		if (value != null) {
			this.firstRow = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("firstCol");
		if (value != null) {
			this.firstColumn = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("lastRow");
		if (value != null) {
			this.lastRow = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("lastCol");
		if (value != null) {
			this.lastColumn = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("bandRow");
		if (value != null) {
			this.bandRow = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("bandCol");
		if (value != null) {
			this.bandColumn = (Boolean.parseBoolean(value) || "1".equals(value));
		}
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("noFill".equals(nodeName)) {
			node = new NoFill();
			this.noFill = (NoFill) node;
		} else if ("solidFill".equals(nodeName)) {
			node = new SolidColorFill();
			this.solidFill = (SolidColorFill) node;
		} else if ("gradFill".equals(nodeName)) {
			node = new GradientFillProperties();
			this.gradientFill = (GradientFillProperties) node;
		} else if ("blipFill".equals(nodeName)) {
			node = new BlipFill();
			this.blipFill = (BlipFill) node;
		} else if ("pattFill".equals(nodeName)) {
			node = new PatternFillProperties();
			this.patternFill = (PatternFillProperties) node;
		} else if ("grpFill".equals(nodeName)) {
			node = new GroupFill();
			this.groupFill = (GroupFill) node;
		} else if ("effectLst".equals(nodeName)) {
			node = new EffectList();
			this.effectList = (EffectList) node;
		} else if ("effectDag".equals(nodeName)) {
			node = new EffectDag();
			this.effectDag = (EffectDag) node;
		} else if ("tableStyle".equals(nodeName)) {
			node = new TableStyle();
			this.tableStyle = (TableStyle) node;
		} else if ("tableStyleId".equals(nodeName)) {
			node = new GuidType();
			this.tableStyleId = (GuidType) node;
		} else if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableProperties' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
