package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reference to worksheet string data. The formula and the cached strings are stored separately,
 * and either may be absent.
 */
public class StrRef extends ElementNode {

	/**
	 * This element specifies the worksheet reference for a specific series.
	 */
	public StringValue formula;

	/**
	 * This element specifies the cached string value for a specific data series
	 * in the chart. It represents the same information as the strLit element
	 * only in a range of cells instead of a list of values.
	 */
	public StrData strCache;

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		// The cache is kept as parsed. Nothing here compares it with the formula.
		if ("f".equals(qName)) {
			formula = new StringValue();
			return formula;
		} else if ("strCache".equals(qName)) {
			strCache = new StrData();
			return strCache;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_StrRef' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
