package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Scatter chart group; series and axis ids keep document order in their lists, while the other
 * children are single slots.
 */
public class ScatterChart extends ElementNode {

	public ScatterStyle scatterStyle;

	public BooleanValue varyColors;

	public List<ScatterSeries> series = new ArrayList<ScatterSeries>();

	/**
	 * The data labels display options for the entire chart.
	 */
	public DataLabelsElement dLbls;

	/**
	 * This element specifies the IDs for the X and Y axes for a scatter chart.
	 */
	public List<UnsignedIntElement> axIds = new ArrayList<UnsignedIntElement>();

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		if ("scatterStyle".equals(qName)) {
			scatterStyle = new ScatterStyle();
			return scatterStyle;
		} else if ("varyColors".equals(qName)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(qName)) {
			ScatterSeries r = new ScatterSeries();
			series.add(r);
			return r;
		} else if ("dLbls".equals(qName)) {
			dLbls = new DataLabelsElement();
			return dLbls;
		} else if ("axId".equals(qName)) {
			UnsignedIntElement r = new UnsignedIntElement();
			axIds.add(r);
			return r;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_ScatterChart' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
