/*
 * Reads an animate behavior. The by, from, to, calcmode and valueType attributes are kept as raw
 * strings, and the common behavior and time-animate value list children go to their own fields.
 * Absent attributes leave their fields null rather than taking a default. Other child tags throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TLAnimateBehavior extends ElementNode {

	/**
	 * Values are not parsed here, so callers must interpret each string themselves.
	 */
	public String by;
	public String from;
	public String to;
	public String calcMode;
	public String valueType;
	public CommonBehavior behavior;
	public TimeAnimateValueList tavList;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value = atts.getValue("by");
		if (value != null) {
			by = new String(value);
		}

		value = atts.getValue("from");
		if (value != null) {
			from = new String(value);
		}

		value = atts.getValue("to");
		if (value != null) {
			to = new String(value);
		}

		value = atts.getValue("calcmode");
		if (value != null) {
			calcMode = new String(value);
		}

		value = atts.getValue("valueType");
		if (value != null) {
			valueType = new String(value);
		}
	}

	@Override
	public ElementNode startChild(String tag) {
		// A repeated cBhvr or tavLst tag replaces the earlier node in its field.
		ElementNode child;
		if ("cBhvr".equals(tag)) {
			child = behavior = new CommonBehavior();
		} else if ("tavLst".equals(tag)) {
			child = tavList = new TimeAnimateValueList();
		} else {
			throw new RuntimeException(
					"Element 'CT_TLAnimateBehavior' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}
