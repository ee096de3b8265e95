/*
 * Single-method contract that resolves a paragraph property code at an indent level.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.property.Property;

public interface ParagraphPropertyLookup {

	Property lookup(int indentLevel, int propertyCode);

}
