package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Text No Bullet. (Annotated)
 * <p>
 * This element specifies no bullet for a given paragraph. <b>&lt;buNone&gt;</b> can
 * be used directly on a paragraph if adding on preexisting (for example
 * master) list properties. <b>&lt;lstStyle&gt;</b> elements, such as
 * <b>&lt;lvl1pPr&gt;</b>, <b>&lt;lvl2pPr&gt;</b>, etc, cannot be defined for
 * this element.
 * </p>
 */
public class TextNoBullet extends ElementNode {

	/**
	 * No attributes are read. The element's presence alone marks the paragraph as having no
	 * bullet.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Any child element is rejected with a RuntimeException that names it.
	 */
	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextNoBullet' sholdn't have child element '" + name + "'!");
	}

}
