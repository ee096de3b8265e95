/*
 * Reads slide-show settings as four boolean attributes over defaults, plus up to eight optional
 * child nodes that createChild builds and stores by element name. present and sldAll both use the
 * shared EmptyElement node, so they are told apart only by which field is non-null.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Color2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShowProperties extends ElementNode {

	public EmptyElement present;

	public ShowInfoBrowse browse;

	public ShowInfoKiosk kiosk;

	public EmptyElement sldAll;

	public IndexRange sldRg;

	public CustomShowId custShow;

	public Color2 penClr;

	public ExtensionList extLst;

	/**
	 * loop and showNarration default to false and showAnimation and useTimings to true, so a
	 * present attribute of 0 turns the latter two off.
	 */
	public boolean loop = false;
	public boolean showNarration = false;
	public boolean showAnimation = true;
	public boolean useTimings = true;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("loop");
		if (value != null) {
			loop = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("showNarration");
		if (value != null) {
			showNarration = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("showAnimation");
		if (value != null) {
			showAnimation = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("useTimings");
		if (value != null) {
			useTimings = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// The code does not require that only one of present, browse or kiosk, or only one of
		// sldAll, sldRg or custShow, appears; each child that is found fills its own field.
		if ("present".equals(name)) {
			present = new EmptyElement();
			return present;
		}
		if ("browse".equals(name)) {
			browse = new ShowInfoBrowse();
			return browse;
		}
		if ("kiosk".equals(name)) {
			kiosk = new ShowInfoKiosk();
			return kiosk;
		}
		if ("sldAll".equals(name)) {
			sldAll = new EmptyElement();
			return sldAll;
		}
		if ("sldRg".equals(name)) {
			sldRg = new IndexRange();
			return sldRg;
		}
		if ("custShow".equals(name)) {
			custShow = new CustomShowId();
			return custShow;
		}
		if ("penClr".equals(name)) {
			penClr = new Color2();
			return penClr;
		}
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_ShowProperties' sholdn't have child element '" + name + "'!");
	}

}
