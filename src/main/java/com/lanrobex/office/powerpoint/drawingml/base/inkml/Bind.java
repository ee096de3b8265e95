/*
 * Copies up to four optional string attributes of an element into public fields and treats any
 * child element as an error. Each absent attribute leaves its field null; no value is parsed or
 * checked against another.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Bind extends ElementNode {
	public String source;
	public String target;
	public String column;
	public String variable;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_source = attributes.getValue("", "source");
		if (v_source != null) {
			this.source = new String(v_source);
		}
		String v_target = attributes.getValue("", "target");
		if (v_target != null) {
			this.target = new String(v_target);
		}
		String v_column = attributes.getValue("", "column");
		if (v_column != null) {
			this.column = new String(v_column);
		}
		String v_variable = attributes.getValue("", "variable");
		if (v_variable != null) {
			this.variable = new String(v_variable);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		// Every child, whatever its name, ends parsing of this element with an unchecked
		// RuntimeException that names the child.
		throw new RuntimeException("Element 'BindType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
