/*
 * Models a matrix as a list of column descriptors, a list of rows of cell segments, and an
 * attribute set. The typed getters look up single attributes in that set through findAttribute,
 * and most substitute a default when the lookup gives null, while two spacing getters return the
 * lookup result unchanged. Every getter dereferences properties, so it must be set by the
 * constructor or setProperties first, or a NullPointerException follows.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.math.layout.VerticalPosition;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LongValue;
import com.lanrobex.office.powerpoint.property.Property;

import java.util.ArrayList;
import java.util.List;

public class MathMatrix extends PropertyHolder {
	/**
	 * Both lists start empty so addColumn and addRow work on a freshly built instance.
	 */
	private List<MatrixColumn> columns = new ArrayList<MatrixColumn>();
	private List<MatrixRow> rows = new ArrayList<MatrixRow>();

	private AttributeSet2 properties;
	
	public MathMatrix() {
	}

	/**
	 * Replaces the starting lists with the given ones; addColumn and addRow then append to the
	 * caller's lists, and a null argument makes them throw.
	 */
	public MathMatrix(AttributeSet2 properties, List<MatrixColumn> columns,
			List<MatrixRow> rows) {
		super();
		this.properties = properties;
		this.columns = columns;
		this.rows = rows;
	}
	
	public AttributeSet2 getProperties() {
		return properties;
	}

	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}

	public EnumValue getBaseJustification() {
		// A stored baseJc that is not an EnumValue fails the cast with ClassCastException; the
		// same holds for each typed getter below with its own type.
		Property p = findAttribute(properties.getAttributes(), "baseJc");
		if (p != null) {
			return (EnumValue) p;
		} else {
			return EnumValue.of(VerticalPosition.center);
		}
	}
	
	public BooleanValue getPlaceholderHide() {
		Property p = findAttribute(properties.getAttributes(), "plcHide");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}

	public IntValue2 getRowSpacingRule() {
		Property p = findAttribute(properties.getAttributes(), "rSpRule");
		if (p != null) {
			return (IntValue2) p;
		} else {
			return IntValue2.ZERO;
		}
	}

	public IntValue2 getColumnGapRule() {
		Property p = findAttribute(properties.getAttributes(), "cGpRule");
		if (p != null) {
			return (IntValue2) p;
		} else {
			return IntValue2.ZERO;
		}
	}

	/**
	 * May return null when the attribute is absent.
	 */
	public LongValue getRowSpacing() {
		Property p = findAttribute(properties.getAttributes(), "rSp");
		return (LongValue) p;
	}
	
	/**
	 * Unlike getRowSpacing, an absent cSp yields LongValue.ZERO rather than null.
	 */
	public LongValue getColumnSpacing() {
		Property p = findAttribute(properties.getAttributes(), "cSp");
		if (p != null) {
			return (LongValue) p;
		} else {
			return LongValue.ZERO;
		}		
	}
	
	/**
	 * May return null when the attribute is absent.
	 */
	public LongValue getColumnGap() {
		Property p = findAttribute(properties.getAttributes(), "cGp");
		return (LongValue) p;
	}
	
	
	public List<MatrixColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<MatrixColumn> columns) {
		this.columns = columns;
	}

	public void addColumn(MatrixColumn column) {
		this.columns.add(column);
	}

	public List<MatrixRow> getRows() {
		return rows;
	}

	public void setRows(List<MatrixRow> rows) {
		this.rows = rows;
	}

	public void addRow(MatrixRow row) {
		this.rows.add(row);
	}
}
