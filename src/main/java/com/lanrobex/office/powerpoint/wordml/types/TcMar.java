/*
 * Collects up to four cell margins, each stored as a TblWidth whose optional w and type attributes
 * are read by that class. createChild routes each side name to its field, and a missing side stays
 * null.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcMar extends ElementNode {

	// elements
	public TblWidth top;
	/**
	 * Margins reuse TblWidth, so each side carries the same optional value and type pair as a
	 * width.
	 */
	public TblWidth left;
	public TblWidth bottom;
	public TblWidth right;

	public TcMar() {

	}

	/**
	 * The margin container has no attributes of its own.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode createChild(String childName) {
        ElementNode child = null;
        // A repeated side element replaces the earlier one, so the last occurrence wins.
        if ("top".equals(childName)) {
            top = new TblWidth();
            child = top;
        }else if ("left".equals(childName)) {
            left = new TblWidth();
            child = left;
        }else if ("bottom".equals(childName)) {
            bottom = new TblWidth();
            child = bottom;
        }else if ("right".equals(childName)) {
            right = new TblWidth();
            child = right;
        }else{
            // Any child other than top, left, bottom or right aborts the parse.
            throw new RuntimeException("Element 'CT_TcMar' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}
