/*
 * Gathers a box's settings from its child elements. findChild sends opEmu, noBreak, diff and aln
 * to OnOff objects, brk to a BreakElement and ctrlPr to a ControlProperties, stores each in a
 * field and returns it for the parser to fill. Fields stay null for absent children and are
 * replaced if a child repeats. An unexpected child name aborts with a RuntimeException naming
 * CT_BoxPr.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Box Element - Properties
public class BoxProperties extends ElementNode {
	public OnOff opEmu;
	public OnOff noBreak;
	public OnOff diff;
	/**
	 * brk is the only child whose type is neither OnOff nor ControlProperties, so callers read
	 * this field differently from the flags.
	 */
	public BreakElement breakElement;
	/**
	 * Filled from the child named aln.
	 */
	public OnOff alignment;
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		ElementNode child = null;
		if("opEmu".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			opEmu = new OnOff();
			child = opEmu;
		} else if("noBreak".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			noBreak = new OnOff();
			child = noBreak;
		} else if("diff".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			diff = new OnOff();
			child = diff;
		} else if("brk".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			breakElement = new BreakElement();
			child = breakElement;
		} else if("aln".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			alignment = new OnOff();
			child = alignment;
		} else if("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			controlProperties = new ControlProperties();
			child = controlProperties;
		} else {
			// Also reached when the name matches but matchesNamespace rejects the namespace.
			throw new RuntimeException("Element 'CT_BoxPr' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
