/*
 * Parses a table cell: the constructor sets span and merge defaults, readAttributes overrides only
 * the attributes present, and startChild attaches the text body, the cell properties or the
 * extension list. A repeated child replaces the earlier one, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCell extends ElementNode {
	public int rowSpan;
	public int gridSpan;
	public boolean horizontalMerge;
	public boolean verticalMerge;
	public TextBody textBody;
	public TableCellProperties properties;
	public ExtensionList extensionList;

	/**
	 * These defaults apply when an attribute is absent: the cell spans one row and one grid column
	 * and is not merged.
	 */
	public TableCell() {
		this.rowSpan = 1;
		this.gridSpan = 1;
		this.horizontalMerge = false;
		this.verticalMerge = false;
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("rowSpan");
		if (value != null) {
			// Spans parse with Integer.parseInt, so non-numeric text throws NumberFormatException.
			this.rowSpan = Integer.parseInt(value);
		}
		value = attr.getValue("gridSpan");
		if (value != null) {
			this.gridSpan = Integer.parseInt(value);
		}
		value = attr.getValue("hMerge");
		if (value != null) {
			// A flag counts as true for 'true' in any case or for '1'. For example, hMerge='1'
			// sets it true, while '0', 'false' or any other text sets it false.
			this.horizontalMerge = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("vMerge");
		if (value != null) {
			this.verticalMerge = (Boolean.parseBoolean(value) || "1".equals(value));
		}
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("txBody".equals(nodeName)) {
			node = new TextBody();
			this.textBody = (TextBody) node;
		} else if ("tcPr".equals(nodeName)) {
			node = new TableCellProperties();
			this.properties = (TableCellProperties) node;
		} else if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableCell' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
