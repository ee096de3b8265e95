package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Border lines for a table-style cell, including inside and diagonal lines. Every side is optional
 * and stays null when its child is absent.
 */
public class TableCellBorderStyle extends ElementNode {
	public TableCellBorderLine left;
	public TableCellBorderLine right;
	public TableCellBorderLine top;
	public TableCellBorderLine bottom;
	/**
	 * The inside lines apply between cells, unlike the outer edges. Keep them separate from left,
	 * right, top and bottom when rendering.
	 */
	public TableCellBorderLine insideHorizontal;
	public TableCellBorderLine insideVertical;
	public TableCellBorderLine topLeftToBottomRight;
	public TableCellBorderLine topRightToBottomLeft;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("left".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.left = (TableCellBorderLine) node;
		} else if ("right".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.right = (TableCellBorderLine) node;
		} else if ("top".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.top = (TableCellBorderLine) node;
		} else if ("bottom".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.bottom = (TableCellBorderLine) node;
		} else if ("insideH".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.insideHorizontal = (TableCellBorderLine) node;
		} else if ("insideV".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.insideVertical = (TableCellBorderLine) node;
		} else if ("tl2br".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.topLeftToBottomRight = (TableCellBorderLine) node;
		} else if ("tr2bl".equals(nodeName)) {
			node = new TableCellBorderLine();
			this.topRightToBottomLeft = (TableCellBorderLine) node;
		} else if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableCellBorderStyle' sholdn't have child element '" + nodeName
					+ "'!");
		}
		return node;
	}
}
