/*
 * Table text store that keeps its text in an EditableText and four positional run lists:
 * paragraphs, spans, table cells and table rows, plus one table-wide TextProperties. The lookup
 * methods dispatch on the property group. TableProperties is answered from the single table-wide
 * value covering the whole text, other groups go through storeFor to the matching list, and
 * unknown groups raise IllegalArgumentException. getBorderFlags combines the cell and row lists to
 * locate a cell in its row and its row in the table, then reduces a caller's flag mask to the
 * flags that apply to that cell. The nested builder creates the store through create and sets the
 * table properties afterwards.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.blocklist.BlockList;
import com.lanrobex.office.powerpoint.blocklist.OffsetListIterator;
import com.lanrobex.office.powerpoint.blocklist.PositionalList;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.io2.EditableText;
import com.lanrobex.office.powerpoint.io2.TextTree;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Property2;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.io.IOException;

/**
 * Text store of a table: keeps cell and row properties beside the paragraph and span runs.
 */
public class TableTextStore extends LockableShape implements ChartSeriesModel {

	public static final char CELL_END = 0x06;
	public static final char ROW_END = 0x07;

	private TextProperties tableProperties = new TextProperties();
	/**
	 * The paragraph store.
	 */
	private PositionalList<FillRegistry> paragraphStore;
	/**
	 * The span store.
	 */
	private PositionalList<TextRegistry> spanStore;
	private PositionalList<ShapeProperties> tableCells;
	private PositionalList<ConnectorProperties> rowCells;
	private EditableText reader;


	/**
	 * @param context the context
	 * @param shapeId the id of the shape
	 * @param name the name of the shape
	 */
	protected TableTextStore(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
		// Any IOException from creating the text tree is rethrown unchecked, so construction fails
		// rather than leaving reader null.
		try {
			reader = new TextTree(shapeId.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		tableCells = new BlockList<ShapeProperties>();
		rowCells = new BlockList<ConnectorProperties>();
		paragraphStore = new BlockList<FillRegistry>();
		spanStore = new BlockList<TextRegistry>();
	}

	public TextProperties getTableProperties() {
		return tableProperties;
	}

	public PositionalList<FillRegistry> getParagraphStore() {
		return paragraphStore;
	}

	public PositionalList<TextRegistry> getSpanStore() {
		return spanStore;
	}

	public EditableText getReader() {
		return reader;
	}

	public PositionalList<ShapeProperties> getCellStore() {
		return tableCells;
	}
	public PositionalList<ConnectorProperties> getRowStore() {
		return rowCells;
	}

	@Override
	public int findIndex(int offset, PropertyGroup groupType) {
		int ret;
		// The table-wide properties form one run at index 0; for other groups the run index is one
		// past what previousStart returns for the offset.
		if (groupType == PropertyGroup.TableProperties) {
			ret = 0;
		} else {
			PositionalList<? extends Property2> list = storeFor(groupType);
			ret = list.previousStart(offset) + 1;
		}
		return ret;
	}

	@Override
	public int findEnd(int offset, PropertyGroup groupType) {
		int ret;
		if (groupType == PropertyGroup.TableProperties) {
			ret = getLength() - offset;
		} else {
			PositionalList<? extends Property2> list = storeFor(groupType);
			int end = list.startOf(offset);
			// A negative startOf means no later boundary, so the run extends to the end of the
			// text; otherwise, with startOf returning 7 at offset 4, the length is 7 + 1 - 4 = 4.
			if (end < 0) {
				ret = reader.length2() - offset;
			} else {
				ret = end + 1 - offset;
			}
		}
		return ret;
	}

	@Override
	public int findStart(int offset, int length, PropertyGroup groupType) {
		int ret;
		if (groupType == PropertyGroup.TableProperties) {
			// The table-wide value counts as exactly one run, whatever range is asked for.
			ret = 1;
		} else {
			PositionalList<? extends Property2> list = storeFor(groupType);
			ret = list.countInRange(offset, length);
		}
		return ret;
	}
	@Override
	public Property2 getRunAt(int offset, PropertyGroup groupType) {
		Property2 ret;
		if (groupType == PropertyGroup.TableProperties) {
			ret = tableProperties;
		} else {
			PositionalList<? extends Property2> list = storeFor(groupType);
			ret = list.get(offset);
		}
		return ret;
	}

	/**
	 * Returns the non-table store for a specified group type.
	 * @param groupType the property group sought for
	 * @return the reference to the corresponding store.
	 */
	private PositionalList<? extends Property2> storeFor(PropertyGroup groupType) {
		PositionalList<? extends Property2> ret;
		switch (groupType) {
			case TableCellProperties: ret = tableCells; break;
			case TableRowProperties: ret = rowCells; break;
			case ParagraphProperties: ret = paragraphStore; break;
			case SpanProperties: ret = spanStore; break;
			// Callers handle TableProperties before getting here, so passing it directly lands in
			// this branch too.
			default: throw new IllegalArgumentException();
		}
		return ret;
	}

	@Override
	public CharSequence subText(int offset, int length) {
		return reader.subSequence2(offset, length);
	}

	@Override
	public int getLength() {
		return reader.length2();
	}
	@Override
	public int getBorderFlags(int row, int col) {
		// The row parameter is used as a text offset; offset becomes the start of the row run
		// containing it and length its absolute end position, as findEnd returns a length from
		// offset.
		int offset = findIndex(row, PropertyGroup.TableRowProperties);
		int length = findEnd(offset, PropertyGroup.TableRowProperties) + offset;
		// The cell run at the same offset is the target; it is compared by reference against the
		// cells iterated below.
		ShapeProperties shapeProperties = (ShapeProperties) getRunAt(row, PropertyGroup.TableCellProperties);
		OffsetListIterator<ShapeProperties> iterator = tableCells.iteratorAt(offset);
		OffsetListIterator<ShapeProperties> iterator2 = tableCells.iteratorAt(length);
		// The cell at the row's end position marks where counting stops; when the iterator has
		// nothing there, counting runs to the end of the cell list.
		ShapeProperties rowEndCell = iterator2.hasNext() ? iterator2.next() : null;

		// position of the cell within its row and the number of columns of the row
		int columnCount = 0;
		int columnIndex = 1;
		boolean found = false;

		while (iterator.hasNext()) {
			ShapeProperties cell = iterator.next();
			// found is set before the span is added, so columnIndex sums only the spans of cells
			// before the target and stays 1-based.
			if (shapeProperties == cell) {
				found = true;
			}
			int cellSpan = 1;
			// The integer under property 504, when present, is counted as the cell's width in
			// columns; otherwise the cell counts as one.
			IntValue2 spanValue = (IntValue2) cell.getProperty(504);
			if (spanValue != null) {
				cellSpan = spanValue.getValue();
			}
			if (!found) {
				columnIndex += cellSpan;
			}
			// The row-end cell stops the loop before its span is added, so for spans 1, 2, 1
			// followed by the row-end cell, columnCount is 4.
			if (rowEndCell != null && cell == rowEndCell) {
				break;
			}
			columnCount += cellSpan;
		}


		// position of the row within the table and the number of rows
		ConnectorProperties rowProperties = (ConnectorProperties) getRunAt(row, PropertyGroup.TableRowProperties);
		// Rows are scanned from the first row run, so rowIndex is the 1-based position of the
		// target row and rowCount the number of row runs.
		OffsetListIterator<ConnectorProperties> it2 = rowCells.iteratorAt(0);

		int rowIndex = 1, rowCount = 0;
		found = false;

		while (it2.hasNext()) {
			ConnectorProperties current = it2.next();
			if (rowProperties == current) {
				found = true;
			}

			if (!found) {
				rowIndex++;
			}
			rowCount++;
		}
		// Bits of col are requests: 0x01 first row, 0x02 last row, 0x04 first column, 0x08 last
		// column, 0x10 oddRowColumn and 0x20 oddColumnColumn.
		boolean firstRow  = (col & 0x01) == 0x01;
		boolean lastRow  = (col & 0x02) == 0x02;
		boolean firstColumn  = (col & 0x04) == 0x04;
		boolean lastColumn  = (col & 0x08) == 0x08;
		boolean oddRowColumn  = (col & 0x10) == 0x10;
		boolean oddColumnColumn  = (col & 0x20) == 0x20;
		// A first-row or last-row request wins over column flags on those rows, then a first- or
		// last-column request, and any other cell keeps only its banding bits; for example
		// rowIndex 1 with 0x01 set returns 0x01 alone.
		if (rowIndex == 1) {
			if (firstRow) {
				col = 0x01;
			} else if (columnIndex == 1) {
				if (firstColumn) {
					col = 0x04;
				} else {
					col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
				}
			} else if (columnIndex == columnCount) {
				if (lastColumn) {
					col = 0x08;
				} else {
					col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
				}
			} else {
				col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
			}
		} else if (rowIndex == rowCount) {
			if (lastRow) {
				col = 0x02;
			} else if (columnIndex == 1) {
				if (firstColumn) {
					col = 0x04;
				} else {
					col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
				}
			} else if (columnIndex == columnCount) {
				if (lastColumn) {
					col = 0x08;
				} else {
					col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
				}
			} else {
				col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
			}
		} else {
			if (columnIndex == 1) {
				if (firstColumn) {
					col = 0x04;
				} else {
					col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
				}
			} else if (columnIndex == columnCount) {
				if (lastColumn) {
					col = 0x08;
				} else {
					col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
				}
			} else {
				col = (oddColumnColumn ? 0x20 : 0x00) | (oddRowColumn ? 0x10 : 0x00);
			}
		}

		// banding applies to every other row / column only
		if ((col & 0x10) == 0x10) {
			// Masking with 0x2f clears only the 0x10 bit: with the first-row flag set odd rows
			// lose row banding, without it even rows do.
			if (firstRow) {
				if (rowIndex % 2 == 1) {
					col &= 0x2f;
				}
			} else if (rowIndex % 2 == 0) {
				col &= 0x2f;
			}
		}
		if ((col & 0x20) == 0x20) {
			// The same rule for columns: 0x1f clears the 0x20 bit. For example col 0x30 on the
			// middle cell of a 3 by 3 table without first-row or first-column flags ends as 0x00,
			// since row 2 and column 2 are both even.
			if (firstColumn) {
				if (columnIndex % 2 == 1) {
					col &= 0x1f;
				}
			} else if (columnIndex % 2 == 0) {
				col &= 0x1f;
			}
		}
		return col;
	}


	/**
	 * The count argument is ignored; this returns what getRunAt does.
	 */
	public Property2 getElementAt(int index, int count, PropertyGroup group) {
		return getRunAt(index, group);
	}


	public static class Builder extends LockableShapeBuilder {
		private TextProperties tableProperties = new TextProperties();

		@Override
		public LockableShape buildLockable(PPTContext context) {
			// Building goes through build3 so the table properties are applied after the base
			// lockable setup.
			return build3(context);
		}

		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId, String name) {
			return create(context, shapeId, name);
		}

		/**
		 * @param shapeId the id of the shape
		 * @param name the name of the shape
		 */
		public Builder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		/**
		 * Default setter method for {@link #tableProperties}.
		 * @param tableProperties the table properties to apply
		 */
		public Builder setTableProperties(TextProperties tableProperties) {
			this.tableProperties = tableProperties;
			return this;
		}


		/**
		 * Get an instance of {@link TableTextStore} and initialize all its
		 * properties according to the current builder settings.
		 * @param context the context
		 */
		public TableTextStore build3(PPTContext context) {
			TableTextStore store = (TableTextStore) super.buildLockable(context);
			// Replaces the object created by the store's field initializer with the builder's one.
			store.tableProperties = tableProperties;
			return store;
		}

		/**
		 * Creates the instance, called in {@link #createShape(PPTContext, SequenceKey, String)}.
		 * @param context the context
		 * @param shapeId the id of the shape
		 * @param name the name of the shape
		 */
		protected TableTextStore create(PPTContext context, SequenceKey shapeId, String name) {
			return new TableTextStore(context, shapeId, name);
		}
	}
}
