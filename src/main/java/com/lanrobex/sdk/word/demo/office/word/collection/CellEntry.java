package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

import java.io.Serializable;

/**
 * The table structure stored in a text's cell tree at one position: the nesting index of a table
 * that begins there, and the styles of a cell, row and table that end there. position is the
 * nesting level of the table the ending styles belong to.
 */
class CellEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	int position;

	int index;

	Style startStyle;

	Style endStyle;

	Style finalStyle;

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Cell properties are the start style, row properties the end style, table properties the
	 * final style; other kinds have none here.
	 */
	public Style getStyle(PropertyKind kind) {
		if (kind == PropertyKind.cellProperties) {
			return this.startStyle;
		} else if (kind == PropertyKind.tableRowProperties) {
			return this.endStyle;
		} else if (kind == PropertyKind.tableProperties) {
			return this.finalStyle;
		}
		return null;
	}

	public boolean appliesTo(PropertyKind kind) {
		return getStyle(kind) != null;
	}

	/**
	 * Whether a table begins here, so that the entry holds a nesting index; the index is kept for
	 * every table kind alike.
	 */
	public boolean isRowKind(PropertyKind kind) {
		return this.index > 0;
	}
}
