/*
 * Holds the grpSpLocks flags: seven booleans read from attributes, plus an optional extension list
 * that is its only allowed child. Each flag defaults to false and is overwritten only when its
 * attribute is present, so an empty element leaves everything unlocked.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * grpSpLocks (Group Locking)
 */
public class GroupLocking extends ElementNode {

	public boolean noGroup = false;

	public boolean noUngroup = false;

	public boolean noSelect = false;
	
	/**
	 * No rotation
	 */
	public boolean noRotation = false;
	
	public boolean noChangeAspect = false;
	
	public boolean noMove = false;
	
	public boolean noResize = false;

    public ExtensionList extLst;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
        {
            String value = attributes.getValue("noGrp");
            if (value != null) {
                // "1" or a case-insensitive "true" gives true, and any other text gives false; for
                // example, noGrp="0" and noGrp="on" both leave noGroup false. The same rule is
                // used for the six flags below.
                noGroup = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
        {
            String value = attributes.getValue("noUngrp");
            if (value != null) {
                noUngroup = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
        {
            String value = attributes.getValue("noSelect");
            if (value != null) {
            	noSelect = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
        {
            // The XML attribute is named noRot but is stored in noRotation; the other attributes
            // keep nearly the same names as their fields.
            String value = attributes.getValue("noRot");
            if (value != null) {
            	noRotation = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
        {
            String value = attributes.getValue("noChangeAspect");
            if (value != null) {
            	noChangeAspect = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
        {
            String value = attributes.getValue("noMove");
            if (value != null) {
            	noMove = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
        {
            String value = attributes.getValue("noResize");
            if (value != null) {
            	noResize = Boolean.parseBoolean(value) || "1".equals(value);
            }
        }
    }

    @Override
    public ElementNode createChild(String name) {
        // Only extLst is accepted, and any other name throws. A repeated extLst replaces the
        // earlier one.
        if (!"extLst".equals(name)) {
            throw new RuntimeException("Element 'CT_GroupLocking' sholdn't have child element '" + name + "'!");
        }
        extLst = new ExtensionList();
        return extLst;
    }
}
