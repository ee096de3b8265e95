/*
 * Builds the adjust-handle list of a geometry. startChild creates an XYAdjustHandle for each
 * "ahXY" child and a PolarAdjustHandle for each "ahPolar" child, appends it to the matching list
 * and returns it. Any other child name throws a RuntimeException, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AdjustHandleList extends ElementNode {

	/**
	 * XY and polar handles go into separate lists, so order is kept only within each kind.
	 */
	public List<XYAdjustHandle> xyHandles = new ArrayList<XYAdjustHandle>();
	public List<PolarAdjustHandle> polarHandles = new ArrayList<PolarAdjustHandle>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("ahXY".equals(uri)) {
			final XYAdjustHandle handle = new XYAdjustHandle();
			xyHandles.add(handle);
			result = handle;
		} else if ("ahPolar".equals(uri)) {
			final PolarAdjustHandle handle = new PolarAdjustHandle();
			polarHandles.add(handle);
			result = handle;
		} else {
			throw new RuntimeException("Element 'CT_AdjustHandleList' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
