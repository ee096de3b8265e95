/*
 * Single-method contract that resolves a span property code at an indent level.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.property.Property;

public interface SpanPropertyLookup {
	Property lookup(int indentLevel, int propertyIndex);

}
