/*
 * Holds up to four borders, one per side, each a Border node created when that side's child
 * element appears; the element has no attributes, so readAttributes does nothing. A side with no
 * child element leaves its field null, and a repeated side replaces the earlier Border.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DivBorders extends ElementNode {

	public Border top;
	public Border left;
	public Border bottom;
	public Border right;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("top".equals(name)){
			top = new Border();
			newChild = top;
		}else if("left".equals(name)){
			left = new Border();
			newChild = left;
		}else if("bottom".equals(name)){
			bottom = new Border();
			newChild = bottom;
		}else if("right".equals(name)){
			right = new Border();
			newChild = right;
		}else
			throw new RuntimeException(
					"Element 'CT_DivBdr' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
