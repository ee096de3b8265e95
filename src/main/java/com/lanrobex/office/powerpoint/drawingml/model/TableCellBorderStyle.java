/*
 * Parses a table cell border style: it reads no attributes and maps each of eight border element
 * names to its own ThemeableLineStyle field, plus an optional extension list. Every border uses
 * the same type, so the element name alone decides which field receives the new node. A repeated
 * name replaces the earlier node, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCellBorderStyle extends ElementNode {
	public ThemeableLineStyle left;
	public ThemeableLineStyle right;
	public ThemeableLineStyle top;
	public ThemeableLineStyle bottom;
	/**
	 * insideH fills this field and insideV fills the next one.
	 */
	public ThemeableLineStyle insideHorizontal;
	public ThemeableLineStyle insideVertical;
	/**
	 * tl2br fills this field and tr2bl fills the next one; any border the element never gives
	 * stays null.
	 */
	public ThemeableLineStyle topLeftToBottomRight;
	public ThemeableLineStyle topRightToBottomLeft;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("left".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.left = (ThemeableLineStyle) node;
		} else if ("right".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.right = (ThemeableLineStyle) node;
		} else if ("top".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.top = (ThemeableLineStyle) node;
		} else if ("bottom".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.bottom = (ThemeableLineStyle) node;
		} else if ("insideH".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.insideHorizontal = (ThemeableLineStyle) node;
		} else if ("insideV".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.insideVertical = (ThemeableLineStyle) node;
		} else if ("tl2br".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.topLeftToBottomRight = (ThemeableLineStyle) node;
		} else if ("tr2bl".equals(nodeName)) {
			node = new ThemeableLineStyle();
			this.topRightToBottomLeft = (ThemeableLineStyle) node;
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
