/*
 * Holds the parsed children of a table-style cell style: borders, a fill, a fill reference and 3D
 * cell settings. createChild makes the node for each known child name, stores it in the matching
 * field and returns it so it can be filled in. The element reads no attributes of its own.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableStyleCellStyle extends ElementNode {
	public TableCellBorderStyle tcBorders;

	public FillProperties fill;

	public StyleMatrixReference fillRef;

	public Cell3D cell3D;

	public TableStyleCellStyle() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("tcBdr".equals(name)) {
			tcBorders = new TableCellBorderStyle();
			child = tcBorders;
		} else if ("fill".equals(name)) {
			fill = new FillProperties();
			child = fill;
		} else if ("fillRef".equals(name)) {
			fillRef = new StyleMatrixReference();
			child = fillRef;
		} else if ("cell3D".equals(name)) {
			cell3D = new Cell3D();
			child = cell3D;
		} else {
			// Any other child name stops parsing with an unchecked exception instead of being
			// skipped.
			throw new RuntimeException("Element 'CT_TableStyleCellStyle' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}
}
