/*
 * Parses a table background style: it reads no attributes and stores up to four children, a fill,
 * a fill reference, an effect and an effect reference. The two references share the
 * StyleMatrixReference type, so only the element name decides which field gets the node. A
 * repeated name replaces the earlier node, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableBackgroundStyle extends ElementNode {
	public FillProperties fill;
	public StyleMatrixReference fillReference;
	public EffectProperties effect;
	public StyleMatrixReference effectReference;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("fill".equals(nodeName)) {
			node = new FillProperties();
			this.fill = (FillProperties) node;
		} else if ("fillRef".equals(nodeName)) {
			node = new StyleMatrixReference();
			this.fillReference = (StyleMatrixReference) node;
		} else if ("effect".equals(nodeName)) {
			node = new EffectProperties();
			this.effect = (EffectProperties) node;
		} else if ("effectRef".equals(nodeName)) {
			node = new StyleMatrixReference();
			this.effectReference = (StyleMatrixReference) node;
		} else {
			throw new RuntimeException("Element 'CT_TableBackgroundStyle' sholdn't have child element '" + nodeName
					+ "'!");
		}
		return node;
	}
}
