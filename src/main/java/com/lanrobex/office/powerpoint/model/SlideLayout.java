/*
 * Represents a slide layout. readAttributes fills two show flags, a matching name, a layout type
 * and two further flags, and createChild builds six kinds of single child node plus a list of
 * AlternateContent nodes. It accepts the same children as Slide, with an added hf node of type
 * HeaderFooter.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMapOverride;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideLayout extends ElementNode {

	/**
	 * Unlike the other attributes, matchingName has no default and stays null when the attribute
	 * is absent.
	 */
	public String matchingName;
	public CommonSlideDataParser cSld;
	public ColorMapOverride clrMapOvr;
	public SlideTransition transition;
	public SlideTiming timing;
	public HeaderFooter hf;

	public ExtensionListModify extLst;

	public List<ColorChoice> alternateContents = new ArrayList<ColorChoice>();
	public boolean showMasterSp = true;
	public boolean showMasterPhAnim = true;
	/**
	 * type defaults to cust and is stored as given, without being checked against any set of
	 * values.
	 */
	public String type = "cust";
	public boolean preserve = false;
	public boolean userDrawn = false;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("showMasterSp");
		if (value != null) {
			showMasterSp = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("showMasterPhAnim");
		if (value != null) {
			showMasterPhAnim = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("matchingName");
		if (value != null) {
			matchingName = new String(value);
		}
		value = atts.getValue("type");
		if (value != null) {
			type = new String(value);
		}
		value = atts.getValue("preserve");
		if (value != null) {
			// preserve and userDrawn default to false; only true in any letter case, or 1, sets
			// them.
			preserve = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = atts.getValue("userDrawn");
		if (value != null) {
			userDrawn = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		if ("cSld".equals(name)) {
			cSld = new CommonSlideDataParser();
			return cSld;
		}
		if ("clrMapOvr".equals(name)) {
			clrMapOvr = new ColorMapOverride();
			return clrMapOvr;
		}
		if ("transition".equals(name)) {
			transition = new SlideTransition();
			return transition;
		}
		if ("timing".equals(name)) {
			timing = new SlideTiming();
			return timing;
		}
		if ("hf".equals(name)) {
			hf = new HeaderFooter();
			return hf;
		}
		if ("extLst".equals(name)) {
			extLst = new ExtensionListModify();
			return extLst;
		}
		// Each AlternateContent child is appended to alternateContents, so several are kept in
		// order; every other child overwrites its field when repeated.
		if ("AlternateContent".equals(name)) {
			ColorChoice element = new ColorChoice();
			alternateContents.add(element);
			return element;
		}

		throw new RuntimeException("Element 'CT_SlideLayout' sholdn't have child element '" + name + "'!");
	}

}
