/*
 * A font spec that holds its property value directly, so resolve ignores the scheme and returns
 * the stored value, and no colour is ever supplied.
 */
package com.lanrobex.office.powerpoint.fonttype;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;

public class DirectFontSpec extends FontSpec {
	private static final long serialVersionUID = -3043691482334780420L;
	private PropertyValue2 value;

	public DirectFontSpec(PropertyValue2 p) {
		value = p;

	}

	@Override
	public PropertyValue2 resolve(FontScheme scheme) {
		return value;
	}

	@Override
	public Color2 getColor() {
		return null;
	}
}
