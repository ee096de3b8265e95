/*
 * Gathers the layout settings of an equation array: base justification, two on/off distance flags,
 * the row spacing rule, the row spacing amount and control properties. The parser drives it by
 * calling getChild for each child element, and each accepted name creates a new typed value node
 * in its field and returns it for filling. Settings absent from the input leave their field null,
 * and an unknown child aborts parsing.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EquationArrayProperties extends ElementNode {
	
	public YAlignValue baseJustification;
	public OnOff maxDistance;
	public OnOff objectDistance;
	/**
	 * The spacing rule and the spacing amount are kept as separate nodes, so a reader has to
	 * combine the two when both are present.
	 */
	public SpacingRuleValue rowSpacingRule;
	public UnsignedIntegerValue rowSpacing;
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}
	
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("baseJc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// Each branch creates a new node every time, so a repeated element replaces the
			// earlier value and the last one read wins.
			this.baseJustification = new YAlignValue();
			return this.baseJustification;
		} else if ("maxDist".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.maxDistance = new OnOff();			
			return this.maxDistance;
		} else if ("objDist".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.objectDistance = new OnOff();
			return this.objectDistance;
		} else if ("rSpRule".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.rowSpacingRule = new SpacingRuleValue();
			return this.rowSpacingRule;
		} else if ("rSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.rowSpacing = new UnsignedIntegerValue();
			return this.rowSpacing;
		} else if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.controlProperties = new ControlProperties();
			return this.controlProperties;
		} else {
			// The exception is unchecked, so it escapes any handler that catches only
			// SAXException.
			throw new RuntimeException("Element 'CT_EqArrPr' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public ElementNode getChild(String qName) {
		// Qualified-name lookups reuse the namespace-aware version with a null namespace.
		return getChild(null, qName);
	}
	
	
}
