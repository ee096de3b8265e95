/*
 * Defines the hidden, semi-hidden table style named by NORMAL_TABLE_NAME. Its default borders come
 * from a cell style whose border property set holds five WidthValue entries.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.style.builtin;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

/**
 * The built-in Normal Table style.
 */
public class NormalTableStyle extends TableStyle {

	public static final String NORMAL_TABLE_NAME = "Normal Table";

	private static final long serialVersionUID16 = 1L;

	public NormalTableStyle() {
		setName(NORMAL_TABLE_NAME);
		setHidden(true);
		setSemiHidden(true);
		setUiPriority(99);
		setProperty(1207, BooleanValue.TRUE_VALUE);

		// Keys 1002, 1003 and 1004 get width 0, and keys 1005 and 1006 get 108. All of them use
		// width type 2, the type that TableCellWidths.computeCellWidth returns as a plain stored
		// value.
		TableCellStyle cellStyle = new TableCellStyle();
		DefaultCharacterProperties props = new DefaultCharacterProperties();
		props.setProperty(1002, new WidthValue(2, 0));
		props.setProperty(1003, new WidthValue(2, 0));
		props.setProperty(1005, new WidthValue(2, 108));
		props.setProperty(1004, new WidthValue(2, 0));
		props.setProperty(1006, new WidthValue(2, 108));
		cellStyle.setBorderProperties(props);
		setDefaultBorders(cellStyle);
	}
}
