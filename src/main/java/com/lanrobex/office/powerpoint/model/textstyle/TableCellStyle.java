/*
 * Resolves the style of one table cell by layering its own properties over borders and a fill
 * taken from a table style record. The constructor packs six boolean traits into styleFlags. load
 * then binds the cell to its store, reads its property run and precomputes six borders through
 * computeBorders, which locates the cell and calls fillBorders. findProperty, called through the
 * base class getters, serves border codes from that array, other codes from the cell's run, and
 * background code 506 from getFallbackProperty when the run lacks it. load must run before any
 * getter, since findProperty reads borders and cellProps, which stay null until then.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.blocklist.OffsetListIterator;
import com.lanrobex.office.powerpoint.shape.ChartSeriesModel;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.common.PropertyGroup;

public class TableCellStyle extends CellStyleBase {

	/**
	 * The cell's own property run, read by load from the TableCellProperties group; values here
	 * take precedence over table-style borders.
	 */
	private ShapeProperties cellProps;
	private int cellIndex;

	/**
	 * The store passed to load; computeBorders casts it to TableTextStore, so any other kind of
	 * store makes load throw ClassCastException.
	 */
	private ChartSeriesModel container;

	/**
	 * Table style record whose parts supply borders and fill; fixed at construction.
	 */
	private ShapeRecord styleSource;

	/**
	 * Six resolved borders, indexed as findProperty reads them: 0 for code 512, 1 for 511, 2 for
	 * 514, 3 for 513, 4 for 515, 5 for 516. A null entry lets the lookup fall through to the
	 * cell's run.
	 */
	private TextProperties2[] borders;

	/**
	 * Bit set built once in the constructor: 1 locked, 2 movable, 4 selectable, 8 resizable, 16
	 * rotatable, 32 text editable. fillBorders and getFallbackProperty test it against masks, some
	 * of which combine two bits (5, 9, 6, 10).
	 */
	private int styleFlags;

	/**
	 * Reads props only to build styleFlags and keeps no reference to it. For example, a locked and
	 * resizable shape gives 1 | 8 = 9, which satisfies the mask-9 text box source and both
	 * single-bit sources 1 and 8.
	 */
	public TableCellStyle(ShapeCoreProperties props, ShapeRecord source) {
		this.styleSource = source;

		if (props.isLocked()) {
			styleFlags |= 1;
		}
		if (props.isMovable()) {
			styleFlags |= 2;
		}
		if (props.isSelectable()) {
			styleFlags |= 4;
		}
		if (props.isResizable()) {
			styleFlags |= 8;
		}
		if (props.isRotatable()) {
			styleFlags |= 16;
		}
		if (props.isTextEditable()) {
			styleFlags |= 32;
		}
	}

	public void load(ChartSeriesModel store, int index) {
		cellProps = (ShapeProperties) store.getRunAt(index,
				PropertyGroup.TableCellProperties);

		cellIndex = index;
		container = store;
		// computeBorders must run last because it reads container, cellIndex and cellProps, all
		// assigned just above. Calling load again recomputes everything for the new cell.
		borders = computeBorders();
	}

	@Override
	protected Property findProperty(int code) {

		// A border code with a non-null precomputed entry is answered from the array, wrapped anew
		// on each call; a null entry falls through to the lookup below.
		if (code == 512) {
			if (borders[0] != null) {
				return PropertyValue.of(borders[0]);
			}
		} else if (code == 511) {
			if (borders[1] != null) {
				return PropertyValue.of(borders[1]);
			}
		} else if (code == 514) {
			if (borders[2] != null) {
				return PropertyValue.of(borders[2]);
			}
		} else if (code == 513) {
			if (borders[3] != null) {
				return PropertyValue.of(borders[3]);
			}
		} else if (code == 515) {
			if (borders[4] != null) {
				return PropertyValue.of(borders[4]);
			}
		} else if (code == 516) {
			if (borders[5] != null) {
				return PropertyValue.of(borders[5]);
			}
		}

		// For any other code, and for border codes whose entry is null, the cell's run decides.
		// Only code 506 gets a table-style fallback; every other missing code returns null, so the
		// base class default applies.
		Property property = cellProps.getProperty(code);
		if (property == null) {
			switch (code) {
			case 506:
				property = getFallbackProperty();
				break;
			default:
				break;
			}
		}

		return property;
	}

	/**
	 * Finds the cell's position, then merges the cell's own border settings with the eight
	 * table-style slots from fillBorders into the six-entry array that findProperty reads. Entries
	 * 0 and 1 are kept only for cells at the first position of each kind. The other four take the
	 * cell's own value if present, else a table-style slot.
	 */
	private TextProperties2[] computeBorders() {
		// calculate row index and column index of this cell.
		int row;
		int count;
		{
			// begin and end bound this cell's run in the TableRowProperties group; end is
			// findEnd's result offset by begin.
			int begin = container.findIndex(cellIndex,
					PropertyGroup.TableRowProperties);
			int end = container.findEnd(begin,
					PropertyGroup.TableRowProperties) + begin;

			row = 1;
			ShapeProperties cell = (ShapeProperties) container.getRunAt(
					cellIndex, PropertyGroup.TableCellProperties);
			TableTextStore t = (TableTextStore) container;

			OffsetListIterator<ShapeProperties> itr = t.getCellStore().iteratorAt(begin);
			OffsetListIterator<ShapeProperties> itr2 = t.getCellStore().iteratorAt(end);

			ShapeProperties cell2 = null;
			// cell2 is the entry at end, where the walk stops; with no entry there, the walk runs
			// to the end of the cell store.
			if (itr2.hasNext()) {
				cell2 = itr2.next();
			}

			count = 0;
			boolean found = false;
			// row ends as 1 plus the spans (code 504, default 1) of the entries before this cell,
			// and count as the total span of the entries before cell2. Example: spans 1, 2, 1 with
			// the cell third and cell2 after them gives row = 1 + 1 + 2 = 4 and count = 4.
			while (itr.hasNext()) {
				ShapeProperties next = itr.next();
				// Entries are matched by reference, not equals, and found stays true once set, so
				// row stops growing at this cell.
				if (cell == next) {
					found = true;
				}
				int value = 1;
				IntValue2 span = (IntValue2) next
						.getProperty(504);
				if (span != null) {
					value = span.getValue();
				}
				if (!found) {
					row += value;
				}
				if (cell2 != null) {
					if (next == cell2) {
						break;
					}
				}
				count += value;
			}
		}

		// col ends as 1 plus the number of row-store entries before the entry holding this cell,
		// and rowCount as the number of all entries in the row store. Example: three entries with
		// the cell in the second gives col = 2 and rowCount = 3.
		int col = 1;
		int rowCount = 0;
		{
			boolean found = false;
			ConnectorProperties row2 = (ConnectorProperties) container
					.getRunAt(cellIndex, PropertyGroup.TableRowProperties);

			OffsetListIterator<ConnectorProperties> itr = ((TableTextStore) container)
					.getRowStore().iteratorAt(0);

			while (itr.hasNext()) {
				ConnectorProperties next = itr.next();
				if (row2 == next) {
					found = true;
				}
				if (!found) {
					col += 1;
				}

				rowCount += 1;
			}

		}

		TextProperties2[] res = new TextProperties2[6];
		// fillBorders names its parameters (row, rowCount, col, count), so inside it row holds
		// this method's col and col holds this method's row.
		TextProperties2[] borders = fillBorders(col, rowCount, row, count);
		// top border
		{
			PropertyValue<TextProperties2> propertyValue = (PropertyValue<TextProperties2>) this.cellProps
					.getProperty(512);
			TextProperties2 textProp = null;
			if (propertyValue != null)
				textProp = propertyValue.getValue();
			// Only the cell at row 1 keeps a top border. For others the entry is null, and
			// findProperty falls back to the cell's own 512 or the default.
			if (row == 1) {
				if (textProp != null) {
					res[0] = textProp;
				} else {
					res[0] = borders[0];
				}
			} else {
				res[0] = null;
			}
		}

		// left
		{
			PropertyValue<TextProperties2> propertyValue = (PropertyValue<TextProperties2>) this.cellProps
					.getProperty(511);
			TextProperties2 textProp = null;
			if (propertyValue != null)
				textProp = propertyValue.getValue();
			// Same rule as the top border, keyed on col: only col 1 keeps a left border.
			if (col == 1) {
				if (textProp != null) {
					res[1] = textProp;
				} else {
					res[1] = borders[1];
				}
			} else {
				res[1] = null;
			}
		}

		// right
		{
			PropertyValue<TextProperties2> propertyValue = (PropertyValue<TextProperties2>) this.cellProps
					.getProperty(514);
			TextProperties2 textProp = null;
			if (propertyValue != null)
				textProp = propertyValue.getValue();
			// The cell's own value wins. Otherwise the outer slot 2 applies only where row equals
			// count, and the inner slot 7 applies elsewhere. With spans 1, 2 the second cell has
			// row 2 and count 3, so it takes slot 7.
			if (textProp != null) {
				res[2] = textProp;
			} else {
				if (row == count) {
					res[2] = borders[2];
				} else {
					res[2] = borders[7];
				}

			}
		}

		// bottom
		{
			PropertyValue<TextProperties2> propertyValue = (PropertyValue<TextProperties2>) this.cellProps
					.getProperty(513);
			TextProperties2 textProp = null;
			if (propertyValue != null)
				textProp = propertyValue.getValue();
			if (textProp != null) {
				res[3] = textProp;
			} else {
				// Chosen by col against rowCount: the last row-store entry takes outer slot 3, and
				// every other entry takes inner slot 6.
				if (col == rowCount) {
					res[3] = borders[3];
				} else {
					res[3] = borders[6];
				}
			}
		}

		// inside horizontal
		{
			PropertyValue<TextProperties2> propertyValue = (PropertyValue<TextProperties2>) this.cellProps
					.getProperty(515);
			TextProperties2 textProp = null;
			if (propertyValue != null)
				textProp = propertyValue.getValue();
			// Inside borders have no position test: the cell's own value, else slot 4 (and slot 5
			// below).
			if (textProp != null) {
				res[4] = textProp;
			} else {
				res[4] = borders[4];
			}
		}
		// inside vertical
		{
			PropertyValue<TextProperties2> propertyValue = (PropertyValue<TextProperties2>) this.cellProps
					.getProperty(516);
			TextProperties2 textProp = null;
			if (propertyValue != null)
				textProp = propertyValue.getValue();
			if (textProp != null) {
				res[5] = textProp;
			} else {
				res[5] = borders[5];
			}
		}

		// Entries 0 and 1 are null off the first row and column; the others are null only where
		// the chosen slot was null.
		return res;
	}

	/**
	 * Picks each of the eight border segments of this cell from the first
	 * matching parts of the table style.
	 */
	private TextProperties2[] fillBorders(int row, int rowCount, int col,
			int count) {
		// bflags comes from the container for this cell. A source applies only when both
		// styleFlags and bflags contain every bit of its mask.
		int bflags = container.getBorderFlags(cellIndex, styleFlags);
		// Slots by the getters that fill them: 0 top, 1 left, 2 right, 3 bottom, 4 inside
		// horizontal, 5 inside vertical, 6 inner bottom, 7 inner right.
		TextProperties2[] res = new TextProperties2[8];

		// res is freshly allocated, so done starts false. It is recomputed after each source, and
		// once all eight slots are filled every later source is skipped.
		boolean done = (res[0] != null && res[1] != null && res[2] != null
				&& res[3] != null && res[4] != null && res[5] != null
				&& res[6] != null && res[7] != null);

		// Sources are tried in a fixed order: two-bit masks 5, 9, 6, 10 first, then single bits 1,
		// 2, 4, 8, then 32 and 16, and finally the lock part with no test. Each source fills only
		// slots still null, so an earlier source wins per slot. Example: styleFlags 5 with bflags
		// 5 takes data first, then effect (1), text (4) and lock fill what is still null.
		if (!done && (styleFlags & 5) == 5
				&& (bflags & 5) == 5) {
			if (res[1] == null) {
				res[1] = this.styleSource.getDataProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getDataProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getDataProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getDataProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getDataProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getDataProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getDataProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getDataProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 9) == 9
				&& (bflags & 9) == 9) {
			if (res[1] == null) {
				res[1] = this.styleSource.getTextBoxProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getTextBoxProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getTextBoxProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getTextBoxProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getTextBoxProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getTextBoxProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getTextBoxProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getTextBoxProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 6) == 6
				&& (bflags & 6) == 6) {
			if (res[1] == null) {
				res[1] = this.styleSource.getStyleProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getStyleProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getStyleProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getStyleProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getStyleProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getStyleProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getStyleProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getStyleProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 0xa) == 10
				&& (bflags & 0xa) == 10) {
			if (res[1] == null) {
				res[1] = this.styleSource.getHyperlinkProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getHyperlinkProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getHyperlinkProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getHyperlinkProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getHyperlinkProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getHyperlinkProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getHyperlinkProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getHyperlinkProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 1) == 1
				&& (bflags & 1) == 1) {
			if (res[1] == null) {
				res[1] = this.styleSource.getEffectProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getEffectProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getEffectProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getEffectProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getEffectProperties().getRightBorder();
			}
			if (res[6] == null) {
				// Here the first row (this method's row is 1) takes its inner-bottom slot from
				// this source's outer bottom border.
				if (row == 1) {
					res[6] = this.styleSource.getEffectProperties().getBottomBorder();
				} else {
					res[6] = this.styleSource.getEffectProperties().getInnerBottomBorder();
				}
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getEffectProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getEffectProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 2) == 2
				&& (bflags & 2) == 2) {
			if (res[1] == null) {
				res[1] = this.styleSource.getAdjustProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getAdjustProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getAdjustProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getAdjustProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getAdjustProperties().getRightBorder();
			}
			if (res[6] == null) {
				// Here the last row takes its inner-bottom slot from this source's outer bottom border.
				if (row == rowCount) {
					res[6] = this.styleSource.getAdjustProperties().getBottomBorder();
				} else {
					res[6] = this.styleSource.getAdjustProperties().getInnerBottomBorder();
				}
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getAdjustProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getAdjustProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 4) == 4
				&& (bflags & 4) == 4) {
			if (res[1] == null) {
				res[1] = this.styleSource.getTextProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getTextProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getTextProperties().getTopBorder();
			}
			if (res[7] == null) {
				// For slot 7 this source uses its outer right border when col equals count, else
				// its inner right border; col here is computeBorders' row.
				if (col == count) {
					res[7] = this.styleSource.getTextProperties().getRightBorder();
				} else {
					res[7] = this.styleSource.getTextProperties().getInnerRightBorder();
				}
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getTextProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getTextProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getTextProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getTextProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		if (!done && (styleFlags & 8) == 8
				&& (bflags & 8) == 8) {
			if (res[1] == null) {
				res[1] = this.styleSource.getPictureProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getPictureProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getPictureProperties().getTopBorder();
			}
			if (res[7] == null) {
				// Same col-against-count choice for slot 7 as the text source.
				if (col == count) {
					res[7] = this.styleSource.getPictureProperties().getRightBorder();
				} else {
					res[7] = this.styleSource.getPictureProperties().getInnerRightBorder();
				}
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getPictureProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getPictureProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getPictureProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getPictureProperties().getInsideVerticalBorder();
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		// Unlike the masked sources, styleFlags alone decides entry here. bflags bit 32 then
		// selects the line part or, without it, the shadow part, so a text-editable cell always
		// consults one of the two.
		if (!done && (styleFlags & 0x20) == 32) {
			if ((bflags & 0x20) == 32) {
				if (res[1] == null) {
					res[1] = this.styleSource.getLineProperties().getLeftBorder();
				}
				if (res[3] == null) {
					res[3] = this.styleSource.getLineProperties().getBottomBorder();
				}
				if (res[0] == null) {
					res[0] = this.styleSource.getLineProperties().getTopBorder();
				}
				if (res[7] == null) {
					res[7] = this.styleSource.getLineProperties().getInnerRightBorder();
				}
				if (res[2] == null) {
					res[2] = this.styleSource.getLineProperties().getRightBorder();
				}
				if (res[6] == null) {
					res[6] = this.styleSource.getLineProperties().getInnerBottomBorder();
				}
				if (res[4] == null) {
					res[4] = this.styleSource.getLineProperties().getInsideHorizontalBorder();
				}
				if (res[5] == null) {
					res[5] = this.styleSource.getLineProperties().getInsideVerticalBorder();
				}

			} else {
				if (res[1] == null) {
					res[1] = this.styleSource.getShadowProperties().getLeftBorder();
				}
				if (res[3] == null) {
					res[3] = this.styleSource.getShadowProperties().getBottomBorder();
				}
				if (res[0] == null) {
					res[0] = this.styleSource.getShadowProperties().getTopBorder();
				}
				if (res[7] == null) {
					res[7] = this.styleSource.getShadowProperties().getInnerRightBorder();
				}
				if (res[2] == null) {
					res[2] = this.styleSource.getShadowProperties().getRightBorder();
				}
				if (res[6] == null) {
					res[6] = this.styleSource.getShadowProperties().getInnerBottomBorder();
				}
				if (res[4] == null) {
					res[4] = this.styleSource.getShadowProperties().getInsideHorizontalBorder();
				}
				if (res[5] == null) {
					res[5] = this.styleSource.getShadowProperties().getInsideVerticalBorder();
				}
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		// Same pattern for bit 16: geometry when bflags has it, otherwise fill.
		if (!done && (styleFlags & 0x10) == 16) {
			if ((bflags & 0x10) == 16) {
				if (res[1] == null) {
					res[1] = this.styleSource.getGeometryProperties().getLeftBorder();
				}
				if (res[3] == null) {
					res[3] = this.styleSource.getGeometryProperties().getBottomBorder();
				}
				if (res[0] == null) {
					res[0] = this.styleSource.getGeometryProperties().getTopBorder();
				}
				if (res[7] == null) {
					res[7] = this.styleSource.getGeometryProperties().getInnerRightBorder();
				}
				if (res[2] == null) {
					res[2] = this.styleSource.getGeometryProperties().getRightBorder();
				}
				if (res[6] == null) {
					res[6] = this.styleSource.getGeometryProperties().getInnerBottomBorder();
				}
				if (res[4] == null) {
					res[4] = this.styleSource.getGeometryProperties().getInsideHorizontalBorder();
				}
				if (res[5] == null) {
					res[5] = this.styleSource.getGeometryProperties().getInsideVerticalBorder();
				}

			} else {
				if (res[1] == null) {
					res[1] = this.styleSource.getFillProperties().getLeftBorder();
				}
				if (res[3] == null) {
					res[3] = this.styleSource.getFillProperties().getBottomBorder();
				}
				if (res[0] == null) {
					res[0] = this.styleSource.getFillProperties().getTopBorder();
				}
				if (res[7] == null) {
					res[7] = this.styleSource.getFillProperties().getInnerRightBorder();
				}
				if (res[2] == null) {
					res[2] = this.styleSource.getFillProperties().getRightBorder();
				}
				if (res[6] == null) {
					res[6] = this.styleSource.getFillProperties().getInnerBottomBorder();
				}
				if (res[4] == null) {
					res[4] = this.styleSource.getFillProperties().getInsideHorizontalBorder();
				}
				if (res[5] == null) {
					res[5] = this.styleSource.getFillProperties().getInsideVerticalBorder();
				}
			}

			done = (res[0] != null && res[1] != null && res[2] != null
					&& res[3] != null && res[4] != null && res[5] != null
					&& res[6] != null && res[7] != null);
		}

		// Last resort with no flag test: the lock part fills whatever is still null, and slots
		// stay null only where its getters return null.
		if (!done) {
			if (res[1] == null) {
				res[1] = this.styleSource.getLockProperties().getLeftBorder();
			}
			if (res[3] == null) {
				res[3] = this.styleSource.getLockProperties().getBottomBorder();
			}
			if (res[0] == null) {
				res[0] = this.styleSource.getLockProperties().getTopBorder();
			}
			if (res[7] == null) {
				res[7] = this.styleSource.getLockProperties().getInnerRightBorder();
			}
			if (res[2] == null) {
				res[2] = this.styleSource.getLockProperties().getRightBorder();
			}
			if (res[6] == null) {
				res[6] = this.styleSource.getLockProperties().getInnerBottomBorder();
			}
			if (res[4] == null) {
				res[4] = this.styleSource.getLockProperties().getInsideHorizontalBorder();
			}
			if (res[5] == null) {
				res[5] = this.styleSource.getLockProperties().getInsideVerticalBorder();
			}
		}

		return res;
	}

	/**
	 * Walks the same source priority as fillBorders, taking the first non-null fill. It never
	 * returns null: with no fill anywhere (or only the NULL of the default style's parts), the
	 * result is NoFill, so code 506 always resolves to a fill that can be drawn.
	 */
	private PropertyValue2 getFallbackProperty() {
		// Recomputed on every call, since findProperty invokes this whenever the cell's run lacks
		// code 506. Unlike fillBorders, which merges slot by slot, this stops at the first source
		// whose fill is non-null.
		int bflags = container.getBorderFlags(cellIndex, styleFlags);
		PropertyValue2 style = null;

		if ((styleFlags & 5) == 5
				&& (bflags & 5) == 5) {
			style = this.styleSource.getDataProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 9) == 9
				&& (bflags & 9) == 9) {
			style = this.styleSource.getTextBoxProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 6) == 6
				&& (bflags & 6) == 6) {
			style = this.styleSource.getStyleProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 0xa) == 10
				&& (bflags & 0xa) == 10) {
			style = this.styleSource.getHyperlinkProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 1) == 1
				&& (bflags & 1) == 1) {
			style = this.styleSource.getEffectProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 2) == 2
				&& (bflags & 2) == 2) {
			style = this.styleSource.getAdjustProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 4) == 4
				&& (bflags & 4) == 4) {
			style = this.styleSource.getTextProperties().getFill();
		}
		if (style == null
				&& (styleFlags & 8) == 8
				&& (bflags & 8) == 8) {
			style = this.styleSource.getPictureProperties().getFill();
		}
		// As in fillBorders, bit 32 alone admits this step, and bflags picks line over shadow; bit
		// 16 below does the same for geometry over fill.
		if (style == null
				&& (styleFlags & 0x20) == 32) {
			if ((bflags & 0x20) == 32) {
				style = this.styleSource.getLineProperties().getFill();
			} else {
				style = this.styleSource.getShadowProperties().getFill();
			}
		}
		if (style == null
				&& (styleFlags & 0x10) == 16) {
			if ((bflags & 0x10) == 16) {
				style = this.styleSource.getGeometryProperties().getFill();
			} else {
				style = this.styleSource.getFillProperties().getFill();
			}
		}
		// The lock part is consulted with no flag test.
		if (style == null) {
			style = this.styleSource.getLockProperties().getFill();

		}

		// A source returning a value whose isNull is true ends the search just as a real fill
		// would, so later sources are not tried; that value still becomes NoFill here.
		return style == null || style.isNull() ? PropertyValue2.NoFill.getInstance() : style;
	}
}
