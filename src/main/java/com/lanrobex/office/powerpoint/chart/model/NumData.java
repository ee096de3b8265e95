/*
 * Holds a block of numeric values: an optional format code, a point count and a list of points,
 * each a NumVal with its own index.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumData extends ElementNode {
	public XstringTypeElement formatCode;
	public UnsignedIntElement ptCount;
	/**
	 * Each pt element appends one NumVal in document order. The list size is not checked against
	 * ptCount, so the two can differ.
	 */
	public List<NumVal> points = new ArrayList<NumVal>();
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		// formatCode here is a child element of type XstringTypeElement, not an attribute, unlike
		// the per-point formatCode that NumVal reads.
		if ("formatCode".equals(elementName)) {
			formatCode = new XstringTypeElement();
			return formatCode;
		} else if ("ptCount".equals(elementName)) {
			ptCount = new UnsignedIntElement();
			return ptCount;
		} else if ("pt".equals(elementName)) {
			NumVal ret = new NumVal();
			points.add(ret);
			return ret;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_NumData' sholdn't have child element '" + elementName
					+ "'!");
	}

}
