/*
 * Parses a table row: readAttributes takes the required height h as a long. startChild appends
 * each tc as a TableCell, so cells keep document order, or stores an extension list. Unknown
 * children throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableRow extends ElementNode {
	public long height;
	public List<TableCell> cells;
	public ExtensionList extensionList;

	public TableRow() {
		this.cells = new ArrayList<TableCell>();
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// A missing h gives Long.parseLong a null, which throws NumberFormatException.
		this.height = Long.parseLong(attr.getValue("h"));
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("tc".equals(nodeName)) {
			node = new TableCell();
			this.cells.add((TableCell) node);
		} else if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableRow' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
