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

	/**
	 * The nesting level of the text from here on: that of a table beginning here, else that of the
	 * cell or row ending here, whose table goes on.
	 */
	public int getIndex() {
		return this.index > 0 ? this.index : this.position;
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
	 * Whether a run of the kind begins here at the entry's level: a table begins here, or a cell or
	 * row of the kind ends here without its table ending. Every end holds cell properties, so for
	 * cells any cell or row end counts.
	 */
	public boolean isRowKind(PropertyKind kind) {
		return this.index > 0 || this.finalStyle == null && appliesTo(kind);
	}
}
