package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.property.Property2;

/**
 * A table's text with its properties grouped by table, row, cell, paragraph and span. Offsets
 * are text offsets; a group's element is the property set that covers the offset.
 */
public interface ChartSeriesModel {

	/**
	 * The index of the group's element that covers the offset.
	 */
	int countChildren(int offset, PropertyGroup groupType);

	/**
	 * The number of characters from the offset to the end of the group's element there.
	 */
	int countRemaining(int offset, PropertyGroup groupType);

	/**
	 * The number of the group's elements that start within the range.
	 */
	int getChildSpan(int offset, int length, PropertyGroup groupType);

	/**
	 * The group's element at the given position.
	 */
	Property2 getElement(int offset, PropertyGroup groupType);

	CharSequence getText(int offset, int length);

	/**
	 * The length of the text.
	 */
	int getCount();

	/**
	 * The style flags (of those passed in col) that apply to the cell.
	 */
	int getBorderFlags(int row, int col);
}
