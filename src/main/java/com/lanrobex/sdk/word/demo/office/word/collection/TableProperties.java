/*
 * Holds a table element's nesting level, index and optional cell, row and table styles. The
 * hasProperty methods and getIndex work out from which styles are set, and from the nest level,
 * which kind of table element this is.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

import java.io.Serializable;

class TableProperties implements Serializable, Cloneable {
	private static final long serialVersionUID = -3444512853962857304L;
	int nestLevel = 0;
	int index = 0;
	Style cellProps = null;
	Style rowProps = null;
	Style tableProps = null;
	
	public TableProperties() {}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Delegates to copy, so no CloneNotSupportedException is raised.
		return copy();
	}
	
	protected TableProperties copy() {
		TableProperties result = new TableProperties();
		result.nestLevel = nestLevel;
		result.index = index;
		// Each non-null style is replaced by its own copy().
		if (cellProps != null)
			result.cellProps = cellProps.copy();
		if (rowProps != null)
			result.rowProps = rowProps.copy();
		if (tableProps != null)
			result.tableProps = tableProps.copy();
		return result;
	}
	
	public int getIndex() {
		// With tableProps set it is 0; otherwise nestLevel 2 gives 2 and nestLevel 0 gives index.
		return tableProps == null ? (nestLevel <= 0 ? index : nestLevel) : 0;
	}
	
	public Style getProperties(PropertyKind kind) {
		if (kind == PropertyKind.cellProperties)
			return cellProps;
		if (kind == PropertyKind.tableRowProperties)
			return rowProps;
		if (kind == PropertyKind.tableProperties)
			return tableProps;
		// Any kind other than the three table kinds throws.
		throw new IllegalArgumentException("Not a table element.");
	}
	
	/**
	 * Tells whether this element is of the given kind, while hasDirectProperty only checks whether
	 * that style is set.
	 */
	public final boolean hasProperty(PropertyKind kind) {
		if (kind == PropertyKind.cellProperties)
			return tableProps == null;
		if (kind == PropertyKind.tableRowProperties)
			return nestLevel > 0 || rowProps != null
					&& tableProps == null;
		if (kind == PropertyKind.tableProperties)
			return nestLevel > 0;
		throw new IllegalArgumentException("Not a table element.");
	}
	
	public final boolean hasDirectProperty(PropertyKind kind) {
		if (kind == PropertyKind.cellProperties)
			return cellProps != null;
		if (kind == PropertyKind.tableRowProperties)
			return rowProps != null;
		if (kind == PropertyKind.tableProperties)
			return tableProps != null;
		throw new IllegalArgumentException("Not a table element.");
	}

	void setNestLevel(int nestLevel) {
		this.nestLevel = nestLevel;
	}
}
