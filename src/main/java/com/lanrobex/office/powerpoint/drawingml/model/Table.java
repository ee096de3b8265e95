/*
 * Parses a table element into its optional properties, its grid and its list of rows, and reads no
 * attributes. A repeated tblPr or tblGrid replaces the earlier node, while each tr is appended, so
 * rows keep document order. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Table extends ElementNode {
	public TableProperties properties;
	public TableGrid grid;
	/**
	 * The list starts empty, so a table with no tr children yields an empty list rather than null.
	 */
	public List<TableRow> rows = new ArrayList<TableRow>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("tblPr".equals(nodeName)) {
			node = new TableProperties();
			this.properties = (TableProperties) node;
		} else if ("tblGrid".equals(nodeName)) {
			node = new TableGrid();
			this.grid = (TableGrid) node;
		} else if ("tr".equals(nodeName)) {
			node = new TableRow();
			this.rows.add((TableRow) node);
		} else {
			throw new RuntimeException("Element 'CT_Table' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
