package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

/**
 * The CT_TblBorders complex type collects together the set of borders that
 * can be applied to a table or conditional formatting on a table. This is
 * a grouping of all the borders that shall be specified for a table or for
 * conditional formatting on a table. Borders of a table are those before
 * the first and after the last row, as well as those before the first and
 * after the last cells in a row. Tables may also have borders between cells
 * and rows, which are referred to as inside horizontal and vertical
 * borders. The border shall be defined by a color (has a default value),
 * size (has a default value), border style (required), and set of shadow
 * and frame properties (all have default values).
 * <p>
 * <p>
 * A complex type that specifies all the borders that shall be applied to a
 * set of table cells when the table style is applied to a table. <p> A
 * table may consist of the specification of all the border types, or
 * whatever set of border types is necessary for this table.
 * 表格 边框
 * <p>
 * eg.
 * <p>
 * <tblPr[Ex]> 包含了 tblBorders
 */
public class TableBordersParser extends ChoiceElement {
	public TableBordersParser(BorderElement.BorderListener listener, ThemeData theme) {

		super("tblBorders");

		// Each of the six children gets its own BorderElement, but all of them report to the same
		// listener and use the same theme. Children are matched by the names top, left, bottom,
		// right, insideH and insideV.
		this.rules = new ChildRule[]{
				new ExternalPart("top", new BorderElement(listener, theme)),
				new ExternalPart("left", new BorderElement(listener, theme)),
				new ExternalPart("bottom", new BorderElement(listener, theme)),
				new ExternalPart("right", new BorderElement(listener, theme)),
				new ExternalPart("insideH",
						new BorderElement(listener, theme)),
				new ExternalPart("insideV", new BorderElement(listener, theme)) };
	}

}
