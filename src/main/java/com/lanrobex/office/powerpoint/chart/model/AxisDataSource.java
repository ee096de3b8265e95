package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Axis data source; normally only one of the five fields is filled. If several children appear,
 * all of them are kept, and readers must choose which one wins.
 */
public class AxisDataSource extends ElementNode {

    /**
	 * This element specifies multi-level categories.
	 */
    public MultiLevelStringRef multiLevelStrRef;

    /**
	 * This element specifies a reference to numeric data.
	 */
    public NumRef numRef;

    /**
	 * This element specifies literal numeric values.
	 */
    public NumData numLit;

    /**
	 * This element specifies a reference to string data.
	 */
    public StrRef strRef;

    /**
	 * This element specifies literal string values.
	 */
    public StrData strLit;

	@Override
    public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
    public ElementNode createChild(String qName) {

		// Each branch overwrites its own field only, so a later different child does not clear one
		// that was set earlier.
		if ("multiLvlStrRef".equals(qName)) {
			multiLevelStrRef = new MultiLevelStringRef();
			return multiLevelStrRef;
		} else if ("numRef".equals(qName)) {
			numRef = new NumRef();
			return numRef;
		} else if ("numLit".equals(qName)) {
			numLit = new NumData();
			return numLit;
		} else if ("strRef".equals(qName)) {
			strRef = new StrRef();
			return strRef;
		} else if ("strLit".equals(qName)) {
			strLit = new StrData();
			return strLit;
		} else {
			throw new RuntimeException(
					"Element 'CT_AxDataSource' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
