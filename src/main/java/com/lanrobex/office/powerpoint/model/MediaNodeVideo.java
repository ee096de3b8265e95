/*
 * Parses a video media element: readAttributes sets the fullScreen flag, and createChild builds
 * the single cMediaNode child and keeps it in mediaNode.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaNodeVideo extends ElementNode {
	
	// Attributes:
	public boolean fullScreen = false;
	
	// Nodes:
	public MediaNode mediaNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		//	fullScrn [0..1]
		String attrValue = attributes.getValue("fullScrn");
		// Without fullScrn the flag keeps its false default; "1" or "true" in any letter case sets
		// it true, and anything else sets it false.
		if(attrValue != null)
			this.fullScreen = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		if("cMediaNode".equals(name)) {
			this.mediaNode = new MediaNode();
			return this.mediaNode;
		} else
			throw new RuntimeException("Element 'CT_TLMediaNodeVideo' sholdn't have child element '" + name + "'!");
	}

}
