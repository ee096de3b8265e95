/*
 * Collects the column definitions of a table grid: it reads no attributes, and each gridCol child
 * becomes a TableCol appended to columns, so columns keep document order. Any other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableGrid extends ElementNode {
	public List<TableCol> columns = new ArrayList<TableCol>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("gridCol".equals(nodeName)) {
			node = new TableCol();
			this.columns.add((TableCol) node);
		} else {
			throw new RuntimeException("Element 'CT_TableGrid' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
