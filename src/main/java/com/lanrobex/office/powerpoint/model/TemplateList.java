/*
 * Collects tmpl children into templates, one new Template per element in document order; the
 * element has no attributes.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TemplateList extends ElementNode {
	
	public List<Template> templates = new ArrayList<Template>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Hasn't any attributes
	}

	@Override
	public ElementNode createChild(String name) {
		if("tmpl".equals(name)) {
			// The template is added before it is returned, so the list holds the same instance
			// that is later filled; other names raise a RuntimeException.
			Template template = new Template();
			templates.add(template);
			return template;
		} else
			throw new RuntimeException("Element 'CT_TLTemplateList' sholdn't have child element '" + name + "'!");
	}

}
