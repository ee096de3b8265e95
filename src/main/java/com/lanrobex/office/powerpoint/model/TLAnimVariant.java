/*
 * Holds one animation variant value, and its child tag decides the kind. Boolean, integer, float
 * and string children each get their own node and field, and a color child is read into a Color2.
 * The fields for kinds not present stay null. If several value tags appear, each sets its own
 * field. Unknown tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Color2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TLAnimVariant extends ElementNode {

	public TLAnimVariantBooleanVal boolVal;
	public TLAnimVariantIntegerVal intVal;
	public TLAnimVariantFloatVal fltVal;
	public TLAnimVariantStringVal strVal;
	public Color2 clrVal;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode startChild(String tag) {
		ElementNode child;
		if ("boolVal".equals(tag)) {
			child = boolVal = new TLAnimVariantBooleanVal();
		} else if ("intVal".equals(tag)) {
			child = intVal = new TLAnimVariantIntegerVal();
		} else if ("fltVal".equals(tag)) {
			child = fltVal = new TLAnimVariantFloatVal();
		} else if ("strVal".equals(tag)) {
			child = strVal = new TLAnimVariantStringVal();
		} else if ("clrVal".equals(tag)) {
			// The color value uses the shared Color2 node rather than a TLAnimVariant wrapper.
			child = clrVal = new Color2();
		} else {
			throw new RuntimeException(
					"Element 'CT_TLAnimVariant' sholdn't have child element '"
							+ tag + "'!");
		}
		return child;
	}
}
