/*
 * Targets a shape by its required spid, then narrows the target through five possible child kinds:
 * bg, subSp, oleChartEl, txEl and graphicEl. createChild creates the matching node, stores it in
 * that kind's field and returns it; names outside those five raise a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.AnimationElementChoice;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeTargetElement extends ElementNode {
	
	 // Attributes:
	public String shapeId;
	
	 // Nodes:
	public EmptyElement background;
	public SubShapeId subShape;
	public OleChartTargetElement oleChart;
	public TextTargetElement textElement;
	public AnimationElementChoice graphicElement;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// spid [1..1]
		String attrValue = attributes.getValue("spid");
		this.shapeId = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		// Each child kind has its own field and nothing clears the others, so a document with
		// several kinds leaves several fields set, and a repeated kind keeps only its last node.
		if("bg".equals(name)) {
			this.background = new EmptyElement();
			return this.background;
		} else if("subSp".equals(name)) {
			this.subShape = new SubShapeId();
			return this.subShape;
		} else if("oleChartEl".equals(name)) {
			this.oleChart = new OleChartTargetElement();
			return oleChart;
		} else if("txEl".equals(name)) {
			this.textElement = new TextTargetElement();
			return this.textElement;
		} else if("graphicEl".equals(name)) {
			this.graphicElement = new AnimationElementChoice();
			return this.graphicElement;
		} else
			throw new RuntimeException("Element 'CT_TLShapeTargetElement' sholdn't have child element '" + name + "'!");
	}

}
