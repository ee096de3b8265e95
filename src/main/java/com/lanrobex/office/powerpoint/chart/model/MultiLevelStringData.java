/*
 * Holds category text that has more than one level. ptCount holds the point count, and each lvl
 * child adds one Level with its own list of points.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MultiLevelStringData extends ElementNode {
	public UnsignedIntElement ptCount;
	/**
	 * Levels are kept in the order their lvl elements appear, so two lvl children give two Levels,
	 * each filled separately through Level.createChild.
	 */
	public List<Level> levels = new ArrayList<Level>();
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		if ("ptCount".equals(elementName)) {
			ptCount = new UnsignedIntElement();
			return ptCount;
		} else if ("lvl".equals(elementName)) {
			Level ret = new Level();
			levels.add(ret);
			return ret;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_MultiLvlStrData' sholdn't have child element '" + elementName
					+ "'!");
	}

}
