/*
 * Reads the properties of a sub-superscript element: alnScr becomes an OnOff node and ctrlPr a
 * ControlProperties node, each created and stored when findChild sees it.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubSupScriptPropsHandler extends ElementNode {
	/**
	 * Null when alnScr is absent, so callers must handle null before reading the flag.
	 */
	public OnOff alignScript;
	public ControlProperties subSupCtrlProps;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("alnScr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.alignScript = new OnOff();
			newChild = this.alignScript;
		} else if ("ctrlPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subSupCtrlProps = new ControlProperties();
			newChild = this.subSupCtrlProps;
		} else {
			// Other names, including alnScr or ctrlPr outside the math namespace, throw an
			// unchecked exception.
			throw new RuntimeException("Element \'CT_SSubSupPr\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
