/*
 * Lays out a formula matrix as a grid of cell views. The constructor sums the column counts, takes
 * the alignment from the first column entry, builds one MathRow per model row and copies each
 * row's children into the cells grid, which every later step reads. computeExtent resets each cell
 * and sizes the grid from the tallest cell of each row and the widest cell of each column.
 * positionChildren then centers each cell inside its row and column box, and draw paints the cells
 * directly at their offsets.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math2.MathMatrix;
import com.lanrobex.office.powerpoint.math2.MatrixColumn;
import com.lanrobex.office.powerpoint.math2.MatrixRow;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math.layout.HorizontalAlign;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class MathMatrixView extends ShapeNode
{

	private MathMatrix matrix;
	private int columnCount, rowCount;
	private HorizontalAlign alignment;

	private ShapeNode[][] cells;

	public MathMatrixView(MathMatrix mm, RenderContext context,
			ColorScheme colorScheme, int level, FormulaType mathStyle)
	{
		super(context, colorScheme, level, mathStyle);
		matrix = mm;
		rowCount = matrix.getRows().size();
		MatrixColumn column = matrix.getColumns().get(0);
		// The column count sums every column entry and the alignment comes from the first, so the
		// model must list at least one column or get(0) throws.
		columnCount = 0;
		// Each column entry carries a repeat count, so entries with counts 2 and 1 give a
		// columnCount of 3.
		for (int k = 0; k != matrix.getColumns().size(); ++k)
		{
			columnCount += matrix.getColumns().get(k).getCount().getValue();
		}
		alignment = (HorizontalAlign) column.getJustification().getValue();
		// rowCount and columnCount must be set before this call, because buildChildren sizes the
		// cells grid from them.
		buildChildren();
		reset();
	}

	@Override
	public void draw(float absoluteX, float absoluteY, Canvas canvas)
	{
		// Cells are drawn straight from the grid; the MathRow children in between paint nothing
		// themselves.
		for (int i = 0; i != rowCount; ++i)
		{
			for (int j = 0; j != columnCount; ++j)
			{
				ShapeNode cell = cells[i][j];
				cell.draw(cell.offsetX + absoluteX,
						cell.offsetY + absoluteY, canvas);
			}
		}
	}

	@Override
	public void computeExtent()
	{
		// Every cell is reset before the row heights and column widths below read its extent and
		// span.
		for (int i = 0; i != rowCount; ++i)
		{
			for (int j = 0; j != columnCount; ++j)
			{
				ShapeNode cell = cells[i][j];
				cell.reset();
			}
		}
		for (int i = 0; i != rowCount; ++i)
		{
			// Rows are stacked with no gap, so extent is the sum of each row's tallest cell.
			extent += getRowHeight(i);
		}
		if (matrix.getProperties() != null
				&& matrix.getProperties().getCategory() != null)
		{
			applyTextStyle(matrix.getProperties().getCategory(), colorScheme, level,
					this.mathStyle);
		}
		float lineSpace = textProps.getLineSpacing();
		// Width is each column's widest cell plus one line spacing between neighbouring columns:
		// widths 10, 20 and 15 with spacing 2 give 49.
		for (int j = 0; j != columnCount; ++j)
		{
			childSpan += getColumnWidth(j);
			if (j != columnCount - 1)
			{
				childSpan += lineSpace;
			}
		}

		// Example with offsetY 0: an extent of 40 and an axis height of 5 give rightExtent 15 and
		// leftExtent 25.
		rightExtent = offsetY + (extent / 2) - textProps.getAxisHeight();
		leftExtent = extent - rightExtent;
	}

	@Override
	public void positionChildren()
	{
		if (matrix.getProperties() != null
				&& matrix.getProperties().getCategory() != null)
		{
			applyTextStyle(matrix.getProperties().getCategory(), colorScheme, level,
					this.mathStyle);
		}
		float lineSpace = textProps.getLineSpacing();
		float left = offsetX;
		float top = offsetY;

		float posX = left, posY = top;
		// only centered cells are laid out
		if (HorizontalAlign.center == alignment)
		{
			// Each cell is centered in its column box and row box: with column width 20, a cell
			// span of 8 and posX 0, offsetX is 6. After the last column, posY moves down by the
			// row height and posX returns to the left edge.
			float rowTop = top;
			for (int i = 0; i != rowCount; ++i)
			{
				for (int j = 0; j != columnCount; ++j)
				{
					ShapeNode cell = cells[i][j];
					float columnWidth = getColumnWidth(j);
					float rowHeight = getRowHeight(i);
					cell.setOffsetX(posX + (columnWidth / 2)
							- (cell.getChildSpan() / 2));
					posX = posX + columnWidth + lineSpace;
					cell.setOffsetY(rowTop + ((rowHeight / 2))
							- (cell.getExtent()) / 2);
					if (j == columnCount - 1)
					{
						posY += rowHeight;
						rowTop = posY;
						posX = left;
					}
				}
			}
		} else if (HorizontalAlign.left == alignment)
		{

		} else if (HorizontalAlign.right == alignment)
		{

		}
	}

	@Override
	public void buildChildren()
	{
		for (MatrixRow mr : matrix.getRows())
		{
			addChild(new MathRow(mr, renderContext, colorScheme, level,
					mathStyle));
		}
		cells = new ShapeNode[rowCount][columnCount];
		int count = getChildCount();
		// A row is copied only if its child count equals columnCount. MathRow adds no child for a
		// cell without an element, so every cell needs an element for the whole grid to be filled.
		if (count == rowCount)
		{
			for (int i = 0; i != count; ++i)
			{
				ShapeNode childRow = getChild(i);
				MathRow mathRow = (MathRow) childRow;
				int mrCount = mathRow.getChildCount();
				if (mrCount == columnCount)
				{
					for (int j = 0; j != mrCount; ++j)
					{
						ShapeNode part = mathRow.getChild(j);
						cells[i][j] = part;
					}
				}
			}
		}
		return;
	}

	/**
	 * Returns the widest cell span in the column, or 0 when there are no rows.
	 */
	private float getColumnWidth(int column)
	{
		float width = 0.0f;
		for (int i = 0; i != rowCount; ++i)
		{
			if (width < cells[i][column].getChildSpan())
			{
				width = cells[i][column].getChildSpan();
			}
		}
		return width;
	}

	/**
	 * Returns the tallest cell extent in the row, or 0 when there are no columns.
	 */
	private float getRowHeight(int row)
	{
		float height = 0.0f;
		for (int j = 0; j != columnCount; ++j)
		{
			if (height < cells[row][j].getExtent())
				height = cells[row][j].getExtent();
		}
		return height;
	}

	public MathMatrix getMatrix()
	{
		return matrix;
	}

	public void setMatrix(MathMatrix matrix)
	{
		this.matrix = matrix;
	}

}
