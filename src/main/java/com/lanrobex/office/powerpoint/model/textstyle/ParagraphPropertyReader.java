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

/**
 * Typed paragraph getters over getProperty. Most of them dereference the result, so a missing code
 * throws unless a subclass supplies a fallback.
 */
public abstract class ParagraphPropertyReader {
    @SuppressWarnings("unchecked")
	private <T extends Property> T findProperty(int code) {
        return (T) getProperty(code);
    }

	/**
	 * Measures must use unit 2; a different unit fails the check.
	 */
	public int getMarginLeft() {
		Measure lvl=findProperty(201);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public int getBulletGap() {
		Measure lvl=findProperty(202);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	/**
	 * The only getter here that tolerates a missing value, defaulting to level 0.
	 */
	public int getIndentLevel() {
		IntValue2 lvl=findProperty(203);
		return (lvl == null ? 0 : lvl.getValue());
	}
	public int getIndentStep() {
		Measure lvl=findProperty(204);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public TextAlignment getBulletSpacingType() {
		return (TextAlignment)((EnumValue)findProperty(205)).getValue();
	}
	public int getSpaceBefore() {
		Measure lvl=findProperty(206);
		Preconditions.checkState(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	public boolean isBold() {
		return ((BooleanValue)findProperty(207)).getValue();
	}
	public boolean isItalic() {
		return ((BooleanValue)findProperty(208)).getValue();
	}
	
	public FontAlignment getUnderlineStyle() {
		return (FontAlignment)((EnumValue)findProperty(209)).getValue();
	}

	public boolean isStrike() {
		return ((BooleanValue)findProperty(210)).getValue();
	}
	public boolean isShadow() {
		return ((BooleanValue)findProperty(211)).getValue();
	}
	public int getFontSizeType() {
		return ((Measure)findProperty(212)).getUnit();
	}
	public int getFontSize() {
		return ((Measure)findProperty(212)).getValue();
	}
	public int getFontAlignType() {
		return ((Measure)findProperty(213)).getUnit();
	}
	public int getFontAlign() {
		return ((Measure)findProperty(213)).getValue();
	}
	public int getStrikeType() {
		return ((Measure)findProperty(214)).getUnit();
	}
	public int getStrikeValue() {
		return ((Measure)findProperty(214)).getValue();
	}

	public int getTextWidth(ColorScheme scheme) {
		return ((Color2) findProperty(215)).resolveArgb(scheme);
	}

	/**
	 * A null Measure here marks autospacing; the unit and value are read from the same code 216.
	 */
	public boolean isAutoSpacing() {
		return ((Measure)findProperty(216)).isNull();
	}
	public int getSpacingUnit() {
		return ((Measure)findProperty(216)).getUnit();
	}
	public int getSpacingValue() {
		return ((Measure)findProperty(216)).getValue();
	}
	
	/**
	 * True when the bullet-text container is null, not when the text is empty.
	 */
	public boolean hasBulletText() {
		return ((ShapeProperties3)((PropertyValue)findProperty(217)).getValue()).isNull();
	}
	
	public String getBulletString() {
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

	protected abstract Property getProperty(int code);
}
