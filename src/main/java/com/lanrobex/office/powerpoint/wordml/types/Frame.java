/*
 * Parse node for CT_Frame: it reads no attributes and stores each of eight recognized children in
 * its own field, creating the matching node and returning it. For three children the element name
 * and the field name differ: sz fills size, marW fills marginWidth, and marH fills marginHeight. A
 * repeated child replaces the earlier node.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Frame extends ElementNode {

	public StringValue size;

	public StringValue name;

	public Rel sourceFileName;

	public PixelsMeasure marginWidth;

	public PixelsMeasure marginHeight;

	public FrameScrollbar scrollbar;

	public OnOff noResizeAllowed;

	public OnOff linkedToFile;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		if ("sz".equals(name)) {
			size = new StringValue();
			return size;
		} else if ("name".equals(name)) {
			// The parameter name shadows the field name, so the field must be written as
			// this.name. Without this, the assignment would just reassign the parameter and leave
			// the field null.
			this.name = new StringValue();
			return this.name;
		} else if ("sourceFileName".equals(name)) {
			sourceFileName = new Rel();
			return sourceFileName;
		} else if ("marW".equals(name)) {
			this.marginWidth = new PixelsMeasure();
			return this.marginWidth;
		} else if ("marH".equals(name)) {
			this.marginHeight = new PixelsMeasure();
			return this.marginHeight;
		} else if ("scrollbar".equals(name)) {
			scrollbar = new FrameScrollbar();
			return scrollbar;
		} else if ("noResizeAllowed".equals(name)) {
			this.noResizeAllowed = new OnOff();
			return this.noResizeAllowed;
		} else if ("linkedToFile".equals(name)) {
			linkedToFile = new OnOff();
			return linkedToFile;
		} else
			throw new RuntimeException("Element 'CT_Frame' sholdn't have child element '" + name
					+ "'!");
	}

}
