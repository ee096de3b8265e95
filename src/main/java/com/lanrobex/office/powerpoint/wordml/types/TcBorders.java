/*
 * Collects the border definitions for one table cell. Each allowed child name maps to its own
 * Border field, and createChild fills that field and returns it. Sides that never appear stay
 * null, so null means no border element was given, not that a border is absent. Other names abort
 * the parse.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcBorders extends ElementNode {

	// elements
	public Border top;
	/**
	 * All eight fields share the Border type; only the element name chosen in createChild tells
	 * them apart.
	 */
	public Border left;
	public Border bottom;
	public Border right;
	public Border insideH;
	public Border insideV;
	public Border tl2br;
	public Border tr2bl;

	public TcBorders() {

	}

	/**
	 * The container has no attributes; all the data lives in the child Border nodes.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode createChild(String childName) {
        ElementNode child = null;
        // A repeated side element replaces the earlier Border, so the last occurrence wins.
        if ("top".equals(childName)) {
            top = new Border();
            child = top;
        }else if ("left".equals(childName)) {
            left = new Border();
            child = left;
        }else if ("bottom".equals(childName)) {
            bottom = new Border();
            child = bottom;
        }else if ("right".equals(childName)) {
            right = new Border();
            child = right;
        }else if ("insideH".equals(childName)) {
            insideH = new Border();
            child = insideH;
        }else if ("insideV".equals(childName)) {
            insideV = new Border();
            child = insideV;
        }else if ("tl2br".equals(childName)) {
            tl2br = new Border();
            child = tl2br;
        }else if ("tr2bl".equals(childName)) {
            tr2bl = new Border();
            child = tr2bl;
        }else{
            // Any name other than the eight listed throws an unchecked exception.
            throw new RuntimeException("Element 'CT_TcBorders' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}
