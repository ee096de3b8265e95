/*
 * Holds six line attributes as one Property: two enum-wrapped styles, two FixedValue shapes and
 * two Measure widths. All fields are private and only getters exist, so a value cannot change
 * after construction.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.GridDirection;

public class LineProperties implements Property {
	private static final long serialVersionUID = -4692937602969183538L;

	private EnumValue<AlignmentGrid> borderStyle;
	private EnumValue<GridDirection> fillStyle;
	private FixedValue startShape;
	private FixedValue endShape;
	private Measure startWidth;
	private Measure endWidth;
	
	public LineProperties(
			EnumValue<AlignmentGrid> borderStyle,
			EnumValue<GridDirection> fillStyle, FixedValue startShape,
			FixedValue endShape, Measure startWidth, Measure endWidth) {
		super();
		this.borderStyle = borderStyle;
		this.fillStyle = fillStyle;
		this.startShape = startShape;
		this.endShape = endShape;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
	}
	
	@Override
	public boolean matches(Property other) {
		boolean result = false;
		// Fields are compared by reference, not through their own matches, so two lines built from
		// distinct but equal Measure objects do not match; using shared values such as the
		// Measure.ZERO returned by Measure.of(EMUS, 0) keeps them comparable.
		if (LineProperties.class.isInstance(other)) {
			LineProperties lineProperties = (LineProperties) other;
			result = borderStyle == lineProperties.borderStyle &&
					fillStyle == lineProperties.fillStyle &&
					startShape == lineProperties.startShape &&
					endShape == lineProperties.endShape &&
					startWidth == lineProperties.startWidth &&
					endWidth == lineProperties.endWidth;
		}
		
		return result;
	}

	public EnumValue<AlignmentGrid> getBorderStyle() {
		return borderStyle;
	}

	public EnumValue<GridDirection> getFillStyle() {
		return fillStyle;
	}

	public FixedValue getStartShape() {
		return startShape;
	}

	public FixedValue getEndShape() {
		return endShape;
	}

	public Measure getStartWidth() {
		return startWidth;
	}

	public Measure getEndWidth() {
		return endWidth;
	}

}
