package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 2D surface chart group. It mirrors Surface3DChart, and only the element name in the error
 * message differs.
 */
public class SurfaceChart extends ElementNode {

	/**
	 * This element specifies whether the shading in the surface chart is drawn
	 * by band or by color.
	 */
	public BooleanValue wireframe;

	/**
	 * This element specifies the series present in this surface chart.
	 */
	public List<SurfaceSeries> series = new ArrayList<SurfaceSeries>();

	/**
	 * This element specifies the band formats for the surface chart. Each band
	 * that is specified corresponds to a fixed subset of the overall range of
	 * values in the surface chart.
	 */
	public BandFormats bandFormats;

	/**
	 * This element specifies the IDs for each of the axes on this chart.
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

		if ("wireframe".equals(qName)) {
			wireframe = new BooleanValue();
			return wireframe;
		} else if ("ser".equals(qName)) {
			SurfaceSeries r = new SurfaceSeries();
			series.add(r);
			return r;
		} else if ("bandFmts".equals(qName)) {
			bandFormats = new BandFormats();
			return bandFormats;
		} else if ("axId".equals(qName)) {
			UnsignedIntElement r = new UnsignedIntElement();
			axIds.add(r);
			return r;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_SurfaceChart' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
