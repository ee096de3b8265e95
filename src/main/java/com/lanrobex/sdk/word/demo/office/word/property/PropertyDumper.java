/*
 * Builds a readable text dump of every property layer that applies at one position of a
 * LayoutContext, in the order resolution uses them. The layers are: span properties and their
 * style chain, default span properties, paragraph properties, any list and list level, the
 * paragraph style chain, default paragraph properties, section properties, and then cell, row,
 * table and table-style data for each table nesting level from innermost outward. dump is the
 * entry point. dumpAll writes into the builder field and the style helpers append to it
 * recursively, so every helper must run inside a dumpAll call. The layout and position are fixed
 * at construction.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

public class PropertyDumper {
	/**
	 * Layout context to dump data from.
	 */
	LayoutContext	layout;

	/**
	 * Position inside the layout context to dump properties for.
	 */
	int				position;

	/**
	 * Helper used to generate output.
	 */
	StringBuilder	builder;

	/**
	 * Creates new instance of PropertyDumper.
	 * 
	 * @param layout
	 *            The layout context.
	 * 
	 * @param position
	 *            Position inside the layout context.
	 */
	public PropertyDumper(LayoutContext layout, int position) {
		this.layout = layout;
		this.position = position;
	}

	/**
	 * Generates a full dump to the local string builder.
	 */
	private void dumpAll() {
		// The builder is recreated on each dump so repeated calls do not accumulate output. Two
		// dumps running at once on one instance would share this field.
		builder = new StringBuilder();

		LayoutContext focus = this.layout;
		DocumentModel document = focus.getDocument();
		Style prop;
		// dump span properties
		int index;
		builder.append("--- Span Properties ---\n");
		prop = focus.getElementAt(this.position, PropertyKind.spanProperties);
		builder.append(prop.toString());
		// A PROP_0 of -1 means the span names no style, so the style sheet's getParagraphStyle
		// entry is dumped as the default chain instead.
		index = prop.getInt(PropertyIds.PROP_0, -1);
		if (index == -1) {
			builder.append("\n--- Default Span Style Properties ---\n");
			dumpSpanStyle(document.getStyleSheet().getParagraphStyle());
		} else {
			builder.append("\n--- Span Style Properties ---\n");
			StyleSheet styleSheet = document.getStyleSheet();
			com.lanrobex.sdk.word.demo.office.word.style.Style style = styleSheet.getStyle(index);
			dumpSpanStyle(style);
		}
		builder.append("\n--- Default Span Properties ---\n");
		prop = document.getStyleSheet().getRunProperties();
		if (prop == null)
			builder.append("<null properties>\n");
		else
			builder.append(prop.toString());

		builder.append("\n--- Paragraph Properties ---\n");
		Style paraProp = focus.getElementAt(this.position, PropertyKind.paragraphProperties);
		builder.append(paraProp.toString());
		// The list id comes from 209 and -1 means no list. This matches resolveList in
		// ParagraphAttributes, except that it reads only the direct paragraph properties, not
		// styles or defaults.
		int listIndex = paraProp.getInt(DefaultProperties.PROP_209, -1);
		if (listIndex != -1) {
			prop = document.getItem(listIndex);
			builder.append("\n--- List Properties ---\n");
			builder.append(prop.toString());
			// Property 800 of a list item names another item. It is dumped as the abstract list,
			// the same indirection getListId uses.
			int abstractIndex = prop.getInt(800, -1);
			if (abstractIndex == -1) {
				builder.append("\n--- No Abstract List ---\n");
			} else {
				prop = document.getItem(abstractIndex);
				builder.append("\n--- Abstract List Properties ---\n");
				builder.append(prop.toString());
			}
			// The offset defaults to 0 like resolveList does. A fresh ParagraphProperties is bound
			// with a null span resolver, whereas ParagraphAttributes passes a SpanPropertyResolver
			// positioned at the paragraph end.
			int listOffset = paraProp.getInt(DefaultProperties.PROP_210, 0);
			ParagraphProperties aList = new ParagraphProperties();
			aList.bind(document, listIndex, listOffset, null);
			prop = aList.getParagraphProps();
			builder.append("\n--- List Level Properties ---\n");
			builder.append(prop.toString());
		}
		// With no PROP_0 the style sheet's getCharacterStyle is used. This is the same fallback
		// ParagraphAttributes.resolveStyle picks.
		index = paraProp.getInt(PropertyIds.PROP_0, -1);
		if (index == -1) {
			builder.append("\n--- Default Paragraph Style Properties ---\n");
			StyleSheet styleSheet = document.getStyleSheet();
			com.lanrobex.sdk.word.demo.office.word.style.Style style = styleSheet.getCharacterStyle();
			dumpParagraphStyle(style);
		} else {
			builder.append("\n--- Paragraph Style Properties ---\n");
			StyleSheet styleSheet = document.getStyleSheet();
			com.lanrobex.sdk.word.demo.office.word.style.Style style = styleSheet.getStyle(index);
			dumpParagraphStyle(style);
		}
		builder.append("\n--- Default Paragraph Properties ---\n");
		// This is the style-sheet layer that ParagraphAttributes.resolveValue checks just before
		// DefaultProperties.DEFAULTS.
		prop = document.getStyleSheet().getTableProperties();
		if (prop == null)
			builder.append("<null properties>\n");
		else
			builder.append(prop.toString());

		builder.append("\n--- Section Properties ---\n");
		prop = focus.getElementAt(this.position, PropertyKind.sectionProperties);
		builder.append(prop.toString());

		// getNodeStart gives the table nesting depth at the position, and 0 means outside any
		// table, which adds no table sections. For depth 2 the loop prints level 2 and then level
		// 1.
		int level = focus.getNodeStart(position);
		while (level > 0) {
			builder.append("\n--- Table Level " + level + " ---\n");
			builder.append("\n--- Cell properties ---\n");
			prop = focus.getTreeNodeAt(position, level, PropertyKind.cellProperties);
			builder.append(prop.toString());

			builder.append("\n--- Row properties ---\n");
			prop = focus.getTreeNodeAt(position, level, PropertyKind.tableRowProperties);
			builder.append(prop.toString());

			builder.append("\n--- Table properties ---\n");
			prop = focus.getTreeNodeAt(position, level, PropertyKind.tableProperties);
			builder.append(prop.toString());
			builder.append("\n");
			// A table-style reference is read from PROP_0 of that level's table properties. The
			// style's own chain is then dumped.
			IntValue styleRef = (IntValue) prop.getProperty(PropertyIds.PROP_0);
			if (styleRef != null) {
				builder.append("\n--- Table Style Properties ---\n");
				StyleSheet styleSheet = document.getStyleSheet();
				com.lanrobex.sdk.word.demo.office.word.style.Style style = styleSheet.getStyle(styleRef.getValue());
				dumpTableStyle(style);
			}
			level--;
		}

	}

	/**
	 * Helper method dumping paragraph style properties.
	 */
	private void dumpParagraphStyle(com.lanrobex.sdk.word.demo.office.word.style.Style style) {
		StyleSheet styleSheet = layout.getDocument().getStyleSheet();
		Style prop;
		// Only CharacterStyle instances are expanded. For any other type a placeholder line is
		// written.
		if (!(style instanceof CharacterStyle)) {
			builder.append("<not ParagraphStyle instance>\n");
		} else {
			CharacterStyle paraStyle = (CharacterStyle) style;
			// The base chain is followed only when getProperties2 is non-null. Recursion continues
			// through getBaseStyleId until getStyle returns null, and getProperties of each style
			// is printed after its base chain.
			prop = paraStyle.getProperties2();
			if (prop == null) {
				builder.append("<null properties>\n");

			} else {

				builder.append(prop.toString());
				com.lanrobex.sdk.word.demo.office.word.style.Style baseStyle = styleSheet.getStyle(style
						.getBaseStyleId());
				if (baseStyle != null) {
					builder.append("-- base --\n");
					dumpParagraphStyle(baseStyle);
				}
			}
			prop = paraStyle.getProperties();
			if (prop != null) {
				builder.append("-- span properties--\n");
				builder.append(prop.toString());
			}
		}
	}

	/**
	 * Dumps style specific properties.
	 */
	private void dumpSpanStyle(com.lanrobex.sdk.word.demo.office.word.style.Style style) {
		StyleSheet styleSheet = layout.getDocument().getStyleSheet();
		Style prop;
		// Only ParagraphStyle instances are expanded. The base chain is followed through
		// getBaseStyleId while getStyle returns a style, and each style's properties are printed
		// before its base.
		if (!(style instanceof ParagraphStyle)) {
			builder.append("<not SpanStyle instance>\n");
		} else {
			ParagraphStyle spanStyle = (ParagraphStyle) style;
			prop = spanStyle.getProperties();
			if (prop == null) {
				builder.append("<null properties>\n");
			} else {
				builder.append(prop.toString());

				com.lanrobex.sdk.word.demo.office.word.style.Style baseStyle = styleSheet.getStyle(style
						.getBaseStyleId());
				if (baseStyle != null) {
					builder.append("-- base --\n");
					dumpSpanStyle(baseStyle);
				}
			}
		}
	}

	private void dumpFormat(String name, TableStyle.TableCellStyle format) {
		// A null format writes nothing, not even its heading. Within a format, each non-null part
		// is printed after the label shown beside it.
		if (format != null) {
			builder.append(name);
			if (format.getCellProperties() != null) {
				builder.append("---> Span props ---\n");
				builder.append(format.getCellProperties());

			}
			if (format.getRunProperties() != null) {
				builder.append("---> Paragraph props ---\n");
				builder.append(format.getRunProperties());

			}
			if (format.getParagraphProperties() != null) {
				builder.append("---> Cell props ---\n");
				builder.append(format.getParagraphProperties());

			}
			if (format.getTableProperties() != null) {
				builder.append("---> Row props ---\n");
				builder.append(format.getTableProperties());

			}
			if (format.getBorderProperties() != null) {
				builder.append("---> Table props ---\n");
				builder.append(format.getBorderProperties());
			}
		}

	}

	/**
	 * Dumps style specific properties.
	 */
	private void dumpTableStyle(com.lanrobex.sdk.word.demo.office.word.style.Style style) {
		DocumentModel document = layout.getDocument();
		StyleSheet sheet;
		if (!(style instanceof TableStyle)) {
			builder.append("<not TableStyle instance>\n");
		} else {
			TableStyle tableStyle = (TableStyle) style;
			// The style's formats are printed in this fixed order with these headings, then cell
			// styles 0 to 3. The base style is printed last, recursively, until the sheet returns
			// null.
			dumpFormat("\n--- Table Format ---\n", tableStyle.getDefaultBorders());
			dumpFormat("\n--- Whole Table Format ---\n", tableStyle.getTableBorders());
			dumpFormat("\n--- FirstRow Format ---\n", tableStyle.getFirstRowStyle());
			dumpFormat("\n--- LastRow Format ---\n", tableStyle.getFirstColumnStyle());
			dumpFormat("\n--- FirstColumn Format ---\n", tableStyle.getWholeTableStyle());
			dumpFormat("\n--- LastColumn Format ---\n", tableStyle.getLastRowStyle());
			dumpFormat("\n--- OddColumnBanding Format ---\n", tableStyle.getEvenRowStyle());
			dumpFormat("\n--- EvenColumnBanding Format ---\n", tableStyle.getOddRowStyle());
			dumpFormat("\n--- OddRowBanding Format ---\n", tableStyle.getBand2Style());
			dumpFormat("\n--- EvenRowBanding Format ---\n", tableStyle.getBand1Style());
			
			dumpFormat("\n--- CellFormat NE Format ---\n", tableStyle.getCellStyle(0));
			dumpFormat("\n--- CellFormat NW Format ---\n", tableStyle.getCellStyle(1));
			dumpFormat("\n--- CellFormat SE Format ---\n", tableStyle.getCellStyle(2));
			dumpFormat("\n--- CellFormat NSW Format ---\n", tableStyle.getCellStyle(3));
			sheet = document.getStyleSheet();
			com.lanrobex.sdk.word.demo.office.word.style.Style baseStyle = sheet.getStyle(style.getBaseStyleId());
			if (baseStyle != null) {
				builder.append("-- base --\n");
				dumpTableStyle(baseStyle);
			}
		}
	}

	/**
	 * Dumps layout properties for this instance to a string.
	 */
	public String dump() {
		// Rebuilds the whole dump on every call.
		dumpAll();
		return builder.toString();
	}

}
