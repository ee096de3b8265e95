/*
 * Records which edges of a border box are hidden, which strike lines are drawn, and the control
 * properties. findChild checks the child's local name and math namespace against a chain of
 * branches. Each branch creates an OnOff, or a ControlProperties for ctrlPr, stores it in its own
 * field and returns it so the parser can read its attributes. A field left null means that child
 * never appeared, and a repeated child replaces the earlier object.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Border-Box Element - Properties
public class BorderBoxProperties extends ElementNode {
	/**
	 * The four hide fields come from the children hideTop, hideBot, hideLeft and hideRight. The
	 * element name hideBot fills hideBottom.
	 */
	public OnOff hideTop;
	public OnOff hideBottom;
	public OnOff hideLeft;
	public OnOff hideRight;
	/**
	 * The strike fields come from the shorter names strikeH, strikeV, strikeBLTR and strikeTLBR.
	 * For example, strikeBLTR fills strikeBottomLeftToTopRight.
	 */
	public OnOff strikeHorizontal;
	public OnOff strikeVertical;
	public OnOff strikeBottomLeftToTopRight;
	public OnOff strikeTopLeftToBottomRight;
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// The branches are tested in order, but every local name is distinct. The order therefore
		// only changes how many comparisons run before a match.
		ElementNode child = null;
		if("hideTop".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			hideTop = new OnOff();
			child = hideTop;
		} else if("hideBot".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			hideBottom = new OnOff();
			child = hideBottom;
		} else if("hideLeft".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			hideLeft = new OnOff();
			child = hideLeft;
		} else if("hideRight".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			hideRight = new OnOff();
			child = hideRight;
		} else if("strikeH".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			strikeHorizontal = new OnOff();
			child = strikeHorizontal;
		} else if("strikeV".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			strikeVertical = new OnOff();
			child = strikeVertical;
		} else if("strikeBLTR".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			strikeBottomLeftToTopRight = new OnOff();
			child = strikeBottomLeftToTopRight;
		} else if("strikeTLBR".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			strikeTopLeftToBottomRight = new OnOff();
			child = strikeTopLeftToBottomRight;
		} else if("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			controlProperties = new ControlProperties();
			child = controlProperties;
		} else {
			// Reached for any name not listed above. It is also reached for a listed name whose
			// namespace matchesNamespace rejects.
			throw new RuntimeException("Element 'CT_BorderBoxPr' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
