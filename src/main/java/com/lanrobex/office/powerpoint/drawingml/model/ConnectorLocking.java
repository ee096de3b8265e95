/*
 * Reads the lock flags of a connector. readAttributes sets each boolean from its attribute, and
 * startChild accepts only an "extLst" child. A flag whose attribute is absent keeps its false
 * default.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectorLocking extends ElementNode {

	public ExtensionList extensionList;

	public boolean noGroup = false;
	public boolean noSelect = false;
	public boolean noRotate = false;
	public boolean noChangeAspect = false;
	public boolean noMove = false;
	public boolean noResize = false;
	public boolean noEditPoints = false;
	public boolean noAdjustHandles = false;
	public boolean noChangeArrowheads = false;
	public boolean noChangeShapeType = false;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Each flag becomes true for "true" in any letter case or for "1". Any other present
		// value, such as "0", "false" or "yes", sets it to false.
		String b;
		b = attrs.getValue("noGrp");
		// The null check leaves the field at its prior value when the attribute is absent rather
		// than forcing false; on a fresh node that value is the false default.
		if (b != null) {
			noGroup = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noSelect");
		if (b != null) {
			noSelect = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noRot");
		if (b != null) {
			noRotate = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noChangeAspect");
		if (b != null) {
			noChangeAspect = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noMove");
		if (b != null) {
			noMove = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noResize");
		if (b != null) {
			noResize = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noEditPoints");
		if (b != null) {
			noEditPoints = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noAdjustHandles");
		if (b != null) {
			noAdjustHandles = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noChangeArrowheads");
		if (b != null) {
			noChangeArrowheads = Boolean.parseBoolean(b) || "1".equals(b);
		}
		b = attrs.getValue("noChangeShapeType");
		if (b != null) {
			noChangeShapeType = Boolean.parseBoolean(b) || "1".equals(b);
		}
	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("extLst".equals(uri)) {
			extensionList = new ExtensionList();
			result = extensionList;
		} else {
			// Any child other than "extLst", including a null name, throws here.
			throw new RuntimeException("Element 'CT_ConnectorLocking' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
