/*
 * Parses a table style: readAttributes copies the required styleId and styleName, and startChild
 * maps the background element and thirteen part-style names to their fields. Every part uses
 * TablePartStyle, so the element name alone decides where the node goes. A repeated name replaces
 * the earlier node, parts never given stay null, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableStyle extends ElementNode {
	public String styleId;
	public String styleName;
	public TableBackgroundStyle background;
	public TablePartStyle wholeTable;
	/**
	 * band1H and band2H fill the horizontal pair of fields, and band1V and band2V fill the
	 * vertical pair.
	 */
	public TablePartStyle band1Horizontal;
	public TablePartStyle band2Horizontal;
	public TablePartStyle band1Vertical;
	public TablePartStyle band2Vertical;
	public TablePartStyle lastColumn;
	public TablePartStyle firstColumn;
	public TablePartStyle lastRow;
	/**
	 * seCell, swCell, neCell and nwCell map to the south-east, south-west, north-east and
	 * north-west fields.
	 */
	public TablePartStyle southEastCell;
	public TablePartStyle southWestCell;
	public TablePartStyle firstRow;
	public TablePartStyle northEastCell;
	public TablePartStyle northWestCell;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("styleId");
		// Both attributes are required: if either is absent, new String(null) throws a
		// NullPointerException.
		this.styleId = new String(value);
		value = attr.getValue("styleName");
		this.styleName = new String(value);
	}

	@Override
	public ElementNode startChild(String nodeName) {
		// Each name matches exactly one branch, so the branch order does not change the result.
		// The order in which children arrive matters only when a name repeats, and then the last
		// one wins.
		ElementNode node;
		if ("tblBg".equals(nodeName)) {
			node = new TableBackgroundStyle();
			this.background = (TableBackgroundStyle) node;
		} else if ("wholeTbl".equals(nodeName)) {
			node = new TablePartStyle();
			this.wholeTable = (TablePartStyle) node;
		} else if ("band1H".equals(nodeName)) {
			node = new TablePartStyle();
			this.band1Horizontal = (TablePartStyle) node;
		} else if ("band2H".equals(nodeName)) {
			node = new TablePartStyle();
			this.band2Horizontal = (TablePartStyle) node;
		} else if ("band1V".equals(nodeName)) {
			node = new TablePartStyle();
			this.band1Vertical = (TablePartStyle) node;
		} else if ("band2V".equals(nodeName)) {
			node = new TablePartStyle();
			this.band2Vertical = (TablePartStyle) node;
		} else if ("lastCol".equals(nodeName)) {
			node = new TablePartStyle();
			this.lastColumn = (TablePartStyle) node;
		} else if ("firstCol".equals(nodeName)) {
			node = new TablePartStyle();
			this.firstColumn = (TablePartStyle) node;
		} else if ("lastRow".equals(nodeName)) {
			node = new TablePartStyle();
			this.lastRow = (TablePartStyle) node;
		} else if ("seCell".equals(nodeName)) {
			node = new TablePartStyle();
			this.southEastCell = (TablePartStyle) node;
		} else if ("swCell".equals(nodeName)) {
			node = new TablePartStyle();
			this.southWestCell = (TablePartStyle) node;
		} else if ("firstRow".equals(nodeName)) {
			node = new TablePartStyle();
			this.firstRow = (TablePartStyle) node;
		} else if ("neCell".equals(nodeName)) {
			node = new TablePartStyle();
			this.northEastCell = (TablePartStyle) node;
		} else if ("nwCell".equals(nodeName)) {
			node = new TablePartStyle();
			this.northWestCell = (TablePartStyle) node;
		} else if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableStyle' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
