/*
 * Parses the style for one part of a table: it reads no attributes and stores an optional text
 * style from tcTxStyle and an optional cell style from tcStyle. A repeated child replaces the
 * earlier node, and any other name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TablePartStyle extends ElementNode {
	public TableStyleTextStyle textStyle;
	public TableStyleCellStyle cellStyle;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("tcTxStyle".equals(nodeName)) {
			node = new TableStyleTextStyle();
			this.textStyle = (TableStyleTextStyle) node;
		} else if ("tcStyle".equals(nodeName)) {
			node = new TableStyleCellStyle();
			this.cellStyle = (TableStyleCellStyle) node;
		} else {
			throw new RuntimeException("Element 'CT_TablePartStyle' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
