/*
 * Holds the shared media data of a media node: a common time node child, a target element child,
 * and four attributes with constructor defaults that are overridden only when the attribute is
 * present. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaNode extends ElementNode {
	public TimeTargetElement targetElement;
	public CommonTimeNode timeNode;
	public int volume;
	public boolean mute;
	public long numSlides;
	public boolean showWhenStopped;

	public MediaNode() {
		super();

		// Defaults apply when an attribute is missing: a media node without vol keeps volume
		// 50000, and one without numSld keeps numSlides 1.
		this.volume = 50000;
		this.mute = false;
		this.numSlides = 1;
		this.showWhenStopped = true;
	}

	@Override
	public ElementNode createChild(String name) {
		if ("cTn".equals(name)) {
			timeNode = new CommonTimeNode();
			return timeNode;
		} else if ("tgtEl".equals(name)) {
			targetElement = new TimeTargetElement();
			return targetElement;
		}
		throw new RuntimeException("Element 'CT_TLCommonMediaNodeData' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// vol must be a decimal integer, so "80000" gives 80000, and a non-integer value throws
		// NumberFormatException.
		String val = atts.getValue("vol");
		if (val != null) {
			volume = Integer.parseInt(val);
		}

		val = atts.getValue("mute");
		if (val != null) {
			mute = Boolean.parseBoolean(val) || "1".equals(val);
		}

		val = atts.getValue("numSld");
		if (val != null) {
			numSlides = Long.parseLong(val);
		}

		// showWhenStopped defaults to true, but an explicit value other than "true" (any case) or
		// "1", such as "0", sets it to false.
		val = atts.getValue("showWhenStopped");
		if (val != null) {
			showWhenStopped = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

}
