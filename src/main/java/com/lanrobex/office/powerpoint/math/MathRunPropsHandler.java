/*
 * Collects the properties of a math run. findChild is the single place that turns each recognised
 * child of the math rPr element into its own node and keeps it in a matching field. readAttributes
 * ignores the element's own attributes, so only child elements carry data.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MathRunPropsHandler extends ElementNode {
	/**
	 * Three fields share the OnOff node type, and only the element name (lit, nor or aln) decides
	 * which one is set.
	 */
	public OnOff literalText;
	public OnOff normalText;
	public ScriptValue script;
	public StyleValue style;
	public BreakElement lineBreak;
	public OnOff alignment;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		// A repeated child replaces the earlier node in its field, so the last occurrence is the
		// one kept. A child that never appears leaves its field null.
		if ("lit".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.literalText = new OnOff();
			newChild = this.literalText;
		} else if ("nor".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.normalText = new OnOff();
			newChild = this.normalText;
		} else if ("scr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.script = new ScriptValue();
			newChild = this.script;
		} else if ("sty".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.style = new StyleValue();
			newChild = this.style;
		} else if ("brk".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.lineBreak = new BreakElement();
			newChild = this.lineBreak;
		} else if ("aln".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.alignment = new OnOff();
			newChild = this.alignment;
		} else {
			// Unlisted names throw, so supporting a new child means adding both a branch here and
			// a field above.
			throw new RuntimeException("Element \'CT_RPR\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
