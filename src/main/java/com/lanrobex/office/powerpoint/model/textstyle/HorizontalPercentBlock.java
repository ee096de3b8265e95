/*
 * Reads character formatting (font size, bold and italic flags, fill, underline and line colors,
 * underline, strike and capitals modes, spacing, baseline shift and four font names) from
 * properties that a subclass supplies by numeric id. Each public getter passes a fixed id to
 * lookupProperty through the unchecked generic getProperty, casts the result to the value type it
 * expects, and unwraps it. Colors come back as ARGB ints resolved against a caller-supplied
 * ColorScheme. The underline color is resolved against a scheme whose text color is this run's own
 * fill color, so it depends on getColor.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.TextColorScheme;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.common.FontEffects;

abstract public class HorizontalPercentBlock {

	/**
	 * Subclasses map each numeric property id to its stored value, and every getter here reads
	 * through this method.
	 */
	protected abstract Property lookupProperty(int id);

	/**
	 * Requires the Measure to carry unit code 3 and throws IllegalArgumentException otherwise, so
	 * a value in another unit is rejected rather than converted.
	 */
	private int getIntProperty(int id) {
		Measure value = getProperty(id);
		Preconditions.checkArgument(value.getUnit() == 3);
		return value.getValue();
	}

	/**
	 * The cast is unchecked, so the caller's declared target type decides it, and a value of
	 * another type throws ClassCastException at the caller's assignment rather than here.
	 */
	private <T extends Property> T getProperty(int id) {
		return (T) lookupProperty(id);
	}

	/**
	 * Gives true only when the stored value matches BooleanValue.TRUE; any other boolean value
	 * gives false.
	 */
	private boolean getFlagProperty(int id) {
		BooleanValue value = getProperty(id);
		return value.matches(BooleanValue.TRUE);
	}

	/* 104 */public int getFontSize() {
		return getIntProperty(104);
	}

	/* 105 */public boolean isBold() {
		return getFlagProperty(105);
	}

	/* 106 */public boolean isItalic() {
		return getFlagProperty(106);
	}

	/* 107 */
	public int getColor(ColorScheme colorScheme) {
		PropertyValue2 value = getProperty(107);
		// There are three cases: explicit no-fill becomes transparent black, a color reference
		// resolves through the scheme, and any other value falls back to opaque black.
		if (value.matches(PropertyValue2.NoFill.getInstance())) {
			return Color2.BLACK_TRANSPARENT.resolveArgb(colorScheme);
		} else if (PropertyValue2.ColorReference.class.isInstance(value)) {
			return ((PropertyValue2.ColorReference) value).getColor()
					.resolveArgb(colorScheme);
		} else {
			return Color2.BLACK.resolveArgb(colorScheme);
		}
	}

	/* 110 */public FontEffects.UnderlineStyle getUnderlineStyle() {
		return ((EnumValue<FontEffects.UnderlineStyle>) getProperty(110)).getValue();
	}

	/* 112 */
	public int getUnderlineColor(ColorScheme colorScheme) {
		PropertyValue2 value = getProperty(112);
		// Wraps the caller's scheme so that its text color slot holds this run's fill color, which
		// lets underline colors that refer to the text color follow the text.
		ColorScheme textCs = new TextColorScheme(colorScheme,
				Color2.fromRgb(getColor(colorScheme)));
		// An unset underline color takes the run's text color from the wrapped scheme.
		if (value.isNull()) {
			return textCs.resolveColor(ColorScheme.SchemeColor.TextColor)
					.resolveArgb(textCs);
		} else if (value.matches(PropertyValue2.NoFill.getInstance())) {
			return Color2.BLACK_TRANSPARENT.resolveArgb(textCs);
		} else if (PropertyValue2.ColorReference.class.isInstance(value)) {
			return ((PropertyValue2.ColorReference) value).getColor()
					.resolveArgb(textCs);
		} else {
			return Color2.BLACK.resolveArgb(textCs);
		}
	}

	/* 113 */public FontEffects.StrikeMode getStrikeMode() {
		return ((EnumValue<FontEffects.StrikeMode>) getProperty(113)).getValue();
	}

	/* 114 */
	public int getLineColor(ColorScheme colorScheme) {
		PropertyValue2 value = getProperty(114);
		if (value.matches(PropertyValue2.NoFill.getInstance())) {
			return Color2.BLACK_TRANSPARENT.resolveArgb(colorScheme);
		} else if (PropertyValue2.ColorReference.class.isInstance(value)) {
			return ((PropertyValue2.ColorReference) value).getColor()
					.resolveArgb(colorScheme);
		} else {
			// Unlike getColor, an unrecognized value here yields transparent black rather than
			// opaque black.
			return Color2.BLACK_TRANSPARENT.resolveArgb(colorScheme);
		}
	}

	/* 116 */public FontEffects.CapitalsMode getCapitalsMode() {
		return ((EnumValue<FontEffects.CapitalsMode>) getProperty(116)).getValue();
	}

	/* 117 */public int getSpacing() {
		return getIntProperty(117);
	}

	/* 118 */public boolean isNormalizeHeights2() {
		return getFlagProperty(118);
	}

	/* 119 */public int getBaselineShift() {
		Measure value = getProperty(119);
		// Uses checkState with unit code 1, so a mismatch throws IllegalStateException instead of
		// the IllegalArgumentException that getIntProperty throws.
		Preconditions.checkState(value.getUnit() == 1);
		return value.getValue();
	}

	/**
	 * Font names are nested: the property holds a ShapeProperties3 container whose typeface entry
	 * carries the string. Returns null when the property, its value or that entry is absent.
	 */
	private String getStringProperty(int id) {
		PropertyValue mainItem = getProperty(id);
		if (mainItem != null && mainItem.getValue() != null) {
			ShapeProperties3 container = (ShapeProperties3) mainItem.getValue();
			// 1701: typeface entry of the font properties
			StringValue typeface = (StringValue) container
					.getProperty(1701);
			if (typeface != null)
				return typeface.getValue();
		}
		return null;
	}

	/* 126 */public String getFontName() {
		return getStringProperty(126);
	}

	/* 127 */public String getEastAsianFontName2() {
		return getStringProperty(127);
	}

	/* 128 */public String getComplexScriptFontName2() {
		return getStringProperty(128);
	}

	/* 129 */public String getSymbolFontName2() {
		return getStringProperty(129);
	}

	/**
	 * Calls every getter in turn, so it throws whenever any of them would, for example on a value
	 * of another type or a Measure in an unexpected unit.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SpanPropertiesGetterBase [");
		builder.append("getFontSize()=").append(getFontSize());
		builder.append(", isBold()=").append(isBold());
		builder.append(", isItalic()=").append(isItalic());
		builder.append(", getUnderlineType()=").append(getUnderlineStyle());
		builder.append(", getStrikeThroughType()=").append(
				getStrikeMode());
		builder.append(", getCapsType()=").append(getCapitalsMode());
		builder.append(", getCharacterSpacing()=")
				.append(getSpacing());
		builder.append(", isNormalizeHeights()=").append(isNormalizeHeights2());
		builder.append(", getBaseline()=").append(getBaselineShift());
		builder.append(", getLatinFontName()=").append(getFontName());
		builder.append(", getEastAsianFontName()=").append(
				getEastAsianFontName2());
		builder.append(", getComplexScriptFontName()=").append(
				getComplexScriptFontName2());
		builder.append(", getSymbolFontName()=").append(getSymbolFontName2());
		builder.append("]");
		return builder.toString();
	}
}
