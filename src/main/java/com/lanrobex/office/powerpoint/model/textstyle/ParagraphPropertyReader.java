/*
 * Turns numeric paragraph property codes 201 to 221 into typed values such as margins, alignment,
 * spacing, bullet settings and tab stops. Subclasses supply the single getProperty lookup:
 * ParagraphPropertyView reads one registry, while ParagraphLayout adds a per-level fallback. Most
 * getters dereference the result, so a missing code throws NullPointerException. Only
 * getIndentLevel, getBulletStyle, getTabStops, getSpanProperties and getParagraphProperties
 * tolerate absence, returning 0 or null.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.ParagraphEnums.FontAlignment;
import com.lanrobex.office.powerpoint.common.ParagraphEnums.TextAlignment;

public abstract class ParagraphPropertyReader {
    @SuppressWarnings("unchecked")
	private <T extends Property> T findProperty(int code) {
        return (T) getProperty(code);
    }

	public int getMarginLeft() {
		Measure lvl=findProperty(201);
		// Margins, indent and default tab size must be stored in unit 2; otherwise Guava throws
		// IllegalStateException.
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public int getMarginRight() {
		Measure lvl=findProperty(202);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public int getIndentLevel() {
		IntValue2 lvl=findProperty(203);
		return (lvl == null ? 0 : lvl.getValue());
	}
	public int getIndent() {
		Measure lvl=findProperty(204);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public TextAlignment getAlignment() {
		return (TextAlignment)((EnumValue)findProperty(205)).getValue();
	}
	public int getDefaultTabSize() {
		Measure lvl=findProperty(206);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public boolean isRightToLeft() {
		return ((BooleanValue)findProperty(207)).getValue();
	}
	public boolean isEastAsianLineBreak() {
		return ((BooleanValue)findProperty(208)).getValue();
	}
	
	public FontAlignment getFontAlignment() {
		return (FontAlignment)((EnumValue)findProperty(209)).getValue();
	}

	public boolean isLatinLineBreak() {
		return ((BooleanValue)findProperty(210)).getValue();
	}
	public boolean isHangingPunctuation() {
		return ((BooleanValue)findProperty(211)).getValue();
	}
	public int getLineSpacingUnit() {
		// The spacing unit and value share one Measure and the unit is not checked here, so
		// callers must read both to interpret the value.
		return ((Measure)findProperty(212)).getUnit();
	}
	public int getLineSpacing() {
		return ((Measure)findProperty(212)).getValue();
	}
	public int getSpaceBeforeUnit() {
		return ((Measure)findProperty(213)).getUnit();
	}
	public int getSpaceBefore() {
		return ((Measure)findProperty(213)).getValue();
	}
	public int getSpaceAfterUnit() {
		return ((Measure)findProperty(214)).getUnit();
	}
	public int getSpaceAfter() {
		return ((Measure)findProperty(214)).getValue();
	}

	public int getBulletColor(ColorScheme scheme) {
		// Resolves the colour to an ARGB int against the given scheme; ParagraphLayout passes a
		// scheme that also carries the span's text colour.
		return ((Color2) findProperty(215)).resolveArgb(scheme);
	}

	/**
	 * A null Measure here marks a bullet size that follows the text; the unit and value are read
	 * from the same code 216.
	 */
	public boolean isBulletSizeFollowText() {
		return ((Measure)findProperty(216)).isNull();
	}
	public int getBulletSizeUnit() {
		return ((Measure)findProperty(216)).getUnit();
	}
	public int getBulletSizeValue() {
		return ((Measure)findProperty(216)).getValue();
	}
	
	/**
	 * True when the bullet-font container is null, not when the font name is empty.
	 */
	public boolean isBulletFontFollowText() {
		return ((ShapeProperties3)((PropertyValue)findProperty(217)).getValue()).isNull();
	}
	
	/**
	 * Reads the font name under code 1701 inside the container stored at code 217, and returns
	 * null when the container lacks it.
	 */
	public String getBulletFont() {
		ShapeProperties3 strs = (ShapeProperties3) ((PropertyValue)findProperty(217)).getValue();
		StringValue value = (StringValue)strs.getProperty(1701);
		return (value != null ? value.getValue() : null); 
	}
	public AbstractPropertyValue getBulletStyle() {
		return (AbstractPropertyValue)findProperty(218);
	}
	public TabStopList getTabStops() {
		return (TabStopList)findProperty(219);
	}
	@SuppressWarnings("unchecked")
	public TextRegistry getSpanProperties() {
		PropertyValue<TextRegistry> pair = (PropertyValue<TextRegistry>)findProperty(220); 
        return (pair != null ? pair.getValue() : null);
	}
	@SuppressWarnings("unchecked")
	public FillRegistry getParagraphProperties() {
		PropertyValue<FillRegistry> pair = (PropertyValue<FillRegistry>)findProperty(221); 
        return (pair != null ? pair.getValue() : null);
	}

	/**
	 * Implementations may return null for an absent code; the getters above decide whether that is
	 * tolerated.
	 */
	protected abstract Property getProperty(int code);
}
