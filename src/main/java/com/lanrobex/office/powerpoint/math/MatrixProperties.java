package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Matrix settings; every field stays null unless its child element appears.
 */
public class MatrixProperties extends ElementNode {

	public YAlignValue baseJc;
	public OnOff plcHide;
	public SpacingRuleValue rSpRule;
	public SpacingRuleValue cGpRule;
	public UnsignedIntegerValue rSp;
	public UnsignedIntegerValue cSp;
	public UnsignedIntegerValue cGp;
	public MatrixColumns mcs;
	public ControlProperties ctrlPr;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("baseJc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.baseJc = new YAlignValue();
			return this.baseJc;
		} else if ("plcHide".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.plcHide = new OnOff();
			return this.plcHide;
		} else if ("rSpRule".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.rSpRule = new SpacingRuleValue();
			return this.rSpRule;
		} else if ("cGpRule".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.cGpRule = new SpacingRuleValue();
			return this.cGpRule;
		} else if ("rSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.rSp = new UnsignedIntegerValue();
			return this.rSp;
		} else if ("cSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.cSp = new UnsignedIntegerValue();
			return this.cSp;
		} else if ("cGp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.cGp = new UnsignedIntegerValue();
			return this.cGp;
		} else if ("mcs".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.mcs = new MatrixColumns();
			return this.mcs;
		} else if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.ctrlPr = new ControlProperties();
			return this.ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_MPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
