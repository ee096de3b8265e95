/*
 * Collects table rows and cells. startRow opens a row and records the largest rowSpan and column
 * count seen so far, and addCell appends to the most recent row, so startRow must come before
 * addCell, including after reset. The span field holds either a cell span or one of the TYPE_
 * codes. startRow inserts TYPE_H_MERGE and TYPE_V_MERGE marker cells with null texts when hFirst
 * or vFirst is false.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

import java.util.Vector;

public class TableLayout
{
	public static final int TYPE_ZERO = 0;  
	public static final int TYPE_FIRST = 1; 
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_THIRD = 3;
	public static final int TYPE_FOURTH = 4;
	public static final int TYPE_FIFTH = 5;
	public static final int TYPE_H_MERGE = 6;
	public static final int TYPE_V_MERGE = 7;
	
	
	Row currentRow;
	Vector<Row> rows = new Vector<Row>();

	private int maxRows;
	private int maxCols;

	public static class Cell
	{			
		public String[] texts;
		public int span;
	}

	public static class Row
	{
		Vector<Cell> cells = new Vector<Cell>();

		public Vector<Cell> getCells()
		{
			return cells;
		}
	}

	public void addCell(int span, String[] texts)
	{
		Cell cell = new Cell();		
		cell.span = span;
		cell.texts = texts;
		
		currentRow.cells.add(cell);		
	}

	public void startRow(int rowSpan, int columns, boolean hFirst, boolean vFirst)
	{
		currentRow = new Row();
		rows.add(currentRow);

		if(rowSpan > maxRows)
			maxRows = rowSpan;

		if(columns > maxCols)
			maxCols = columns;
		
		if(!hFirst)
			addCell(TYPE_H_MERGE, null);
		
		
		if(!vFirst)
			addCell(TYPE_V_MERGE, null);
	}	

	
	public int getMaxCols()
	{
		return maxCols;
	}

	public Vector<Row> getRows()
	{
		return rows;
	}

	public int getMaxRows()
	{
		return maxRows;
	}	
	

	public void reset()
	{
		rows = new Vector<Row>();
		currentRow = null;
		maxRows = 0;
		maxCols = 0;		
	}
}
