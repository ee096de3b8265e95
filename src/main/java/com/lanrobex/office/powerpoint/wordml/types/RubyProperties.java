/*
 * Holds the settings of a ruby element as single optional children: alignment, three half-point
 * sizes, a language and a dirty flag. createChild fills the matching field and returns it; fields
 * stay null when their child is absent, and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RubyProperties extends ElementNode {

	public RubyAlign rubyAlign;
	
	public HalfPointMeasure hps;
	
	public HalfPointMeasure hpsRaise;
	
	public HalfPointMeasure hpsBaseText;
	
	public Lang lid;
	
	public OnOff dirty;
	
	public RubyProperties() {
		
	}

	@Override
	public ElementNode createChild(String uri) {
		ElementNode ret;
		if ("rubyAlign".equals(uri)) {
			rubyAlign = new RubyAlign();
			ret = rubyAlign;
		} else if ("hps".equals(uri)) {
			hps = new HalfPointMeasure();
			ret = hps;
		} else if ("hpsRaise".equals(uri)) {
			hpsRaise = new HalfPointMeasure();
			ret = hpsRaise;
		} else if ("hpsBaseText".equals(uri)) {
			hpsBaseText = new HalfPointMeasure();
			ret = hpsBaseText;
		} else if ("lid".equals(uri)) {
			lid = new Lang();
			ret = lid;
		} else if ("dirty".equals(uri)) {
			dirty = new OnOff();
			ret = dirty;
		} else {
			throw new RuntimeException(
					"Element 'CT_RubyPr' sholdn't have child element '" + uri + "'!");
		}


		return ret;
	}

	@Override
	public void parseAttributes(Attributes attr) throws SAXException {
		
	}
}
