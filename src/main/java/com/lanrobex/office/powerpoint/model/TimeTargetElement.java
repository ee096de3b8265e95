/*
 * Picks what a timing condition targets through four possible children, sldTgt, sndTgt, spTgt and
 * inkTgt, each built by createChild into its own field. The element has no attributes.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.EmbeddedWavAudioFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TimeTargetElement extends ElementNode {
	
	// Nodes:
	public EmptyElement slide;
	public EmbeddedWavAudioFile sound;
	public ShapeTargetElement shape;
	public SubShapeId ink;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Has no attributes
	}

	@Override
	public ElementNode createChild(String name) {
		// sldTgt reuses EmptyElement, inkTgt reuses SubShapeId and spTgt leads to a
		// ShapeTargetElement; unknown names raise a RuntimeException.
		if("sldTgt".equals(name)) {
			this.slide = new EmptyElement();
			return slide;
		} else if("sndTgt".equals(name)) {
			this.sound = new EmbeddedWavAudioFile();
			return sound;
		} else if("spTgt".equals(name)) {
			this.shape = new ShapeTargetElement();
			return shape;
		} else if("inkTgt".equals(name)) {
			this.ink = new SubShapeId();
			return ink;
		} else
			throw new RuntimeException("Element 'CT_TLTimeTargetElement' sholdn't have child element '" + name + "'!");
	}

}
