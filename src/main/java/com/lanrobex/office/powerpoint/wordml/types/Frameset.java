/*
 * Parse node for CT_Frameset. The single children sz, framesetSplitbar and frameLayout fill one
 * field each, while nested frameset and frame children are appended to their own lists in document
 * order. A nested Frameset parses its own children by these same rules, so framesets can contain
 * framesets.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Frameset extends ElementNode {

	public StringValue size;

	public FramesetSplitbar splitbar;

	public FrameLayout2 frameLayout;

	public List<Frameset> framesets = new ArrayList<Frameset>();

	public List<Frame> frames = new ArrayList<Frame>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		if ("sz".equals(name)) {
			size = new StringValue();
			return size;
		} else if ("framesetSplitbar".equals(name)) {
			splitbar = new FramesetSplitbar();
			return splitbar;
		} else if ("frameLayout".equals(name)) {
			frameLayout = new FrameLayout2();
			return frameLayout;
		} else if ("frameset".equals(name)) {
			Frameset frameset = new Frameset();
			framesets.add(frameset);
			return frameset;
		} else if ("frame".equals(name)) {
			Frame frame = new Frame();
			frames.add(frame);
			return frame;
		} else
			throw new RuntimeException("Element 'CT_Frameset' sholdn't have child element '" + name
					+ "'!");
	}

}
