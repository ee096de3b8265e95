/*
 * Holds one matrix row as a list of cell segments plus an attribute set that nothing here reads.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

import java.util.ArrayList;
import java.util.List;

public class MatrixRow extends PropertyHolder {
	/**
	 * Starts empty so addCell works on a new row.
	 */
	private List<Segment> cells = new ArrayList<Segment>();
	private AttributeSet2 properties;
	
	public MatrixRow() {
	}

	/**
	 * Adopts the given list, so addCell appends to the caller's list and throws if that list is
	 * null.
	 */
	public MatrixRow(AttributeSet2 properties, List<Segment> cells) {
		super();
		this.properties = properties;
		this.cells = cells;
	}
	
	public List<Segment> getCells() {
		return cells;
	}

	public void setCells(List<Segment> cells) {
		this.cells = cells;
	}

	public void addCell(Segment cell) {
		this.cells.add(cell);
	}

	public AttributeSet2 getProperties() {
		return properties;
	}

	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}
}
