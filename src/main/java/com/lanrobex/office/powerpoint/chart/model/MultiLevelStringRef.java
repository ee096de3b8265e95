/*
 * Holds a formula reference together with a cached copy of the multi-level category text it points
 * to, plus optional extensions.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MultiLevelStringRef extends ElementNode {
	public StringValue formula;
	public MultiLevelStringData multiLevelStrCache;
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String elementName) {
		// The f element is kept as a StringValue. Its text is read by that node, not by this
		// class, which ignores all attributes.
		if ("f".equals(elementName)) {
			formula = new StringValue();
			return formula;
		} else if ("multiLvlStrCache".equals(elementName)) {
			multiLevelStrCache = new MultiLevelStringData();
			return multiLevelStrCache;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_MultiLvlStrRef' sholdn't have child element '" + elementName
					+ "'!");
	}

}
