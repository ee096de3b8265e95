/*
 * Holds paragraph border settings as up to six Border children, one for each edge plus between and
 * bar. The element's own attributes are not read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphBorders extends ElementNode {
	
	public Border top;

	public Border left;

	public Border bottom;

	public Border right;

	public Border between;

	public Border bar;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * A repeated child replaces the earlier Border, and names are matched exactly and
	 * case-sensitively. Any other name throws RuntimeException.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		if ("top".equals(name)) {
			this.top = new Border();
			child = this.top;
		}

		else if ("left".equals(name)) {
			this.left = new Border();
			child = this.left;
		}

		else if ("bottom".equals(name)) {
			this.bottom = new Border();
			child = this.bottom;
		}

		else if ("right".equals(name)) {
			this.right = new Border();
			child = this.right;
		}

		else if ("between".equals(name)) {
			this.between = new Border();
			child = this.between;
		}

		else if ("bar".equals(name)) {
			this.bar = new Border();
			child = this.bar;
		}

		else {
			throw new RuntimeException(
					"Element 'CT_PBdr' sholdn't have child element '" + name + "'!");
		}
		return child;
	}

}
