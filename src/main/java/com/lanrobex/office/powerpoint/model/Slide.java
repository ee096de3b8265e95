/*
 * Represents a slide. readAttributes sets three flags that default to true, and createChild builds
 * the slide's common data, color map override, transition, timing and extension nodes, storing
 * each in a field. AlternateContent children are the only ones that accumulate, each appended to a
 * list.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMapOverride;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Slide extends ElementNode {

	public CommonSlideDataParser cSld;

	public ColorMapOverride clrMapOvr;

	public SlideTransition transition;

	public SlideTiming timing;

	public ExtensionListModify extLst;

	/**
	 * Starts empty and keeps repeats in document order, unlike the single-node fields, which a
	 * repeated child overwrites.
	 */
	public List<ColorChoice> alternateContents = new ArrayList<ColorChoice>();

	/**
	 * All three flags start true, so only an attribute other than true or 1 clears them; for
	 * example, show="0" makes show false.
	 */
	public boolean showMasterSp = true;
	public boolean showMasterPhAnim = true;
	public boolean show = true;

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
		value = atts.getValue("show");
		if (value != null) {
			show = Boolean.parseBoolean(value) || "1".equals(value);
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
		if ("extLst".equals(name)) {
			extLst = new ExtensionListModify();
			return extLst;
		}
		if ("AlternateContent".equals(name)) {
			ColorChoice element = new ColorChoice();
			alternateContents.add(element);
			return element;
		}

		// Names are compared exactly; hf, which SlideLayout accepts, is rejected here.
		throw new RuntimeException("Element 'CT_Slide' sholdn't have child element '" + name + "'!");
	}

}
