/*
 * Wrapper whose only accepted child is "vector", stored as a new VectorValue. Attributes are
 * ignored and other names throw; ExtendedProperties also uses this type for its HLinks child.
 */
package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.variant.VectorValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HeadingPairsVector extends ElementNode {
	
	public VectorValue vector;

	@Override
	public void readAttributes(Attributes attr) throws SAXException  {
	}

	@Override
	public ElementNode startChild(String localName) {
		if ("vector".equals(localName)) {
			this.vector = new VectorValue();
			return this.vector;
		}
		throw new RuntimeException("Element 'CT_VectorVariant' sholdn't have child element '" + localName + "'!");
	}
}
