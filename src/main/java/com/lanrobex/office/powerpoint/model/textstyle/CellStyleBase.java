/*
 * Resolves a cell's style values by numeric property code. A subclass looks each code up in
 * findProperty, and getOrDefault substitutes the shared ShapeProperties.INSTANCE entry when that
 * lookup yields null. Each public getter casts the result to the type its code holds. The measure
 * getters also demand unit 2 through Preconditions.checkState, so a measure in any other unit
 * throws IllegalStateException instead of returning a number.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;

public abstract class CellStyleBase {

	/**
	 * The cast to T is unchecked, so a property of the wrong class is not caught here; it fails
	 * with ClassCastException where the caller uses it as T.
	 */
	private <T extends Property> T getOrDefault(int code) {
		Property property = findProperty(code);
		return property == null ? (T) ShapeProperties.INSTANCE.getProperty(code) : (T) property;
	}

	/**
	 * Returns null for a code the subclass does not hold, which hands the lookup to the shared
	 * defaults.
	 */
	protected abstract Property findProperty(int code);

	/**
	 * Unit is 2.
	 */
	public int getCellWidth() {
		// The value is returned only for a measure whose unit is 2. The same check guards the
		// margins.
		Measure measure = getOrDefault(501);
		Preconditions.checkState(measure.getUnit() == 2);
		return measure.getValue();
	}

	/**
	 * Unit is 2.
	 */
	public int getMarginTop() {
		Measure measure = getOrDefault(507);
		Preconditions.checkState(measure.getUnit() == 2);
		return measure.getValue();
	}

	/**
	 * Unit is 2.
	 */
	public int getMarginBottom() {
		Measure measure = getOrDefault(508);
		Preconditions.checkState(measure.getUnit() == 2);
		return measure.getValue();
	}

	/**
	 * Unit is 2.
	 */
	public int getMarginLeft() {
		Measure measure = getOrDefault(509);
		Preconditions.checkState(measure.getUnit() == 2);
		return measure.getValue();
	}

	/**
	 * Unit is 2.
	 */
	public int getMarginRight() {
		Measure measure = getOrDefault(510);
		Preconditions.checkState(measure.getUnit() == 2);
		return measure.getValue();
	}

	/**
	 * A stored enum of another class makes the cast below throw ClassCastException.
	 */
	public TextBoxEnums.TextDirection getVerticalAlignment() {
		EnumValue enumValue = (EnumValue) getOrDefault(517);
		return (TextBoxEnums.TextDirection) enumValue.getValue();

	}

	public TextBoxEnums.TextAnchor getTextDirection() {
		EnumValue enumValue = (EnumValue) getOrDefault(518);
		return (TextBoxEnums.TextAnchor) enumValue.getValue();
	}

	public TextBoxEnums.TextOverflow getHorizontalAlignment() {
		EnumValue enumValue = (EnumValue) getOrDefault(519);
		return (TextBoxEnums.TextOverflow) enumValue.getValue();
	}

	/**
	 * Code 506 is the one code for which TableCellStyle computes a table-style fallback before the
	 * defaults are consulted.
	 */
	public PropertyValue2 getBackground() {
		return getOrDefault(506);
	}

	public PropertyValue<TextProperties2> getTopBorder() {
		return getOrDefault(512);
	}

	public PropertyValue<TextProperties2> getRightBorder() {
		return getOrDefault(514);
	}

	public PropertyValue<TextProperties2> getLeftBorder() {
		return getOrDefault(511);
	}

	public PropertyValue<TextProperties2> getBottomBorder() {
		return getOrDefault(513);
	}

	public PropertyValue<TextProperties2> getDiagonalDown() {
		return getOrDefault(515);
	}

	public PropertyValue<TextProperties2> getDiagonalUp() {
		return getOrDefault(516);
	}
}
