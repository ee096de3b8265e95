/*
 * Parses an audio media element: readAttributes sets the narration flag, and createChild builds
 * the single cMediaNode child and keeps it in mediaNode.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaNodeAudio extends ElementNode {
	
	// Attributes:
	public boolean narration = false;
	
	// Nodes:
	public MediaNode mediaNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		//	isNarration [0..1]
		String attrValue = attributes.getValue("isNarration");
		// Without isNarration the flag keeps its false default; "1" or "true" in any letter case
		// sets it true, and anything else sets it false.
		if(attrValue != null)
			this.narration = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		if("cMediaNode".equals(name)) {
			this.mediaNode = new MediaNode();
			return this.mediaNode;
		} else
			throw new RuntimeException("Element 'CT_TLMediaNodeAudio' sholdn't have child element '" + name + "'!");
	}

}
