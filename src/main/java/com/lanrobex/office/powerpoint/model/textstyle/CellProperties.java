/*
 * Resolves a table cell's text-body settings by numeric property id, looking first in this
 * instance's own ParagraphProperties and then walking up a chain of parents that normally ends at
 * DEFAULT. Each getter casts the found Property to the value type it expects and unwraps it. The
 * inset and column-spacing getters also require unit 2 and throw IllegalStateException for any
 * other unit. A caller uses setParent to put a more specific style level into the chain, and reset
 * to drop it again. Every getter assumes the id resolves somewhere in the chain, because
 * unwrapping a null result throws NullPointerException.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.AutoFitMode;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextAnchor;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextDirection;
import com.lanrobex.office.powerpoint.common.TextBoxEnums.TextOverflow;

public class CellProperties {
	/**
	 * The chain's end: the defaults of ParagraphProperties, with no parent of its own (it is built while
	 * DEFAULT is still null).
	 */
	private static final CellProperties DEFAULT = new CellProperties(ParagraphProperties.INSTANCE);

	/**
	 * Own properties, consulted before any parent, so a value set here overrides the whole chain.
	 */
	private ParagraphProperties props;
	/**
	 * Next level of the lookup. It is null only for DEFAULT itself, or after setParent(null), and
	 * a null parent ends the lookup at this level.
	 */
	private CellProperties parent;

	public CellProperties(ParagraphProperties props) {
		this.props = props;
		// The chain starts at DEFAULT, and reset puts it back there after
		// setParent.
		this.parent = DEFAULT;
	}

	/**
	 * Replaces everything above this level, DEFAULT included, unless the given parent itself
	 * chains back to it. The parents must not form a cycle, because findProperty would then
	 * recurse without end.
	 */
	public void setParent(CellProperties parent) {
		this.parent = parent;
	}

	public void reset() {
		this.parent = DEFAULT;
	}

	// Falls back to the parent chain when the property is not set here
	@SuppressWarnings("unchecked")
	private <T extends Property> T findProperty(int id) {
		Property v = props.getProperty(id);
		// For example, with the chain cell, table style, DEFAULT and id 1906 absent from the cell,
		// the recursion asks the table style, and DEFAULT is reached only if the table style lacks
		// it too.
		if (v == null && parent != null) {
			v = parent.findProperty(id);
		}
		return (T) v;
	}

	public int getRotation() {
		return ((IntValue) findProperty(1901)).getValue();
	}

	public boolean isSpaceFirstLastParagraph() {
		return ((BooleanValue) findProperty(1902)).getValue();
	}

	public TextOverflow getVerticalOverflow() {
		return ((EnumValue<TextOverflow>) findProperty(1903)).getValue();
	}

	public TextOverflow getHorizontalOverflow() {
		return ((EnumValue<TextOverflow>) findProperty(1904)).getValue();
	}

	public TextDirection getTextDirection() {
		return ((EnumValue<TextDirection>) findProperty(1905)).getValue();
	}

	public boolean isWrap() {
		return ((BooleanValue) findProperty(1906)).getValue();
	}

	public int getLeftInset() {
		Measure m = (Measure) findProperty(1907);
		// The value is returned as stored, with no conversion, so a caller always receives unit-2
		// numbers. An inset stored in another unit fails here and is not rescaled.
		Preconditions.checkState(m.getUnit() == 2);
		return m.getValue();
	}

	public int getTopInset() {
		Measure m = (Measure) findProperty(1908);
		Preconditions.checkState(m.getUnit() == 2);
		return m.getValue();
	}

	public int getRightInset() {
		Measure m = (Measure) findProperty(1909);
		Preconditions.checkState(m.getUnit() == 2);
		return m.getValue();
	}

	public int getBottomInset() {
		Measure m = (Measure) findProperty(1910);
		Preconditions.checkState(m.getUnit() == 2);
		return m.getValue();
	}

	public int getColumnCount() {
		// Reads id 1911 as an IntValue2.
		return ((IntValue2) findProperty(1911)).getValue();
	}

	public int getColumnSpacing() {
		Measure m = (Measure) findProperty(1912);
		Preconditions.checkState(m.getUnit() == 2);
		return m.getValue();
	}

	public boolean isRightToLeftColumns() {
		return ((BooleanValue) findProperty(1913)).getValue();
	}

	public TextAnchor getTextAnchor() {
		return ((EnumValue<TextAnchor>) findProperty(1915)).getValue();
	}

	public boolean isAnchorCenter() {
		return ((BooleanValue) findProperty(1916)).getValue();
	}

	public boolean isForceAntiAlias() {
		return ((BooleanValue) findProperty(1917)).getValue();
	}

	public boolean isUpright() {
		return ((BooleanValue) findProperty(1918)).getValue();
	}

	public AutoFitMode getAutoFitMode() {
		return ((EnumValue<AutoFitMode>) findProperty(1919)).getValue();
	}

	public int getFontScale() {
		// These two are read as FixedValue without a unit check, unlike the insets above.
		return ((FixedValue) findProperty(1920)).getValue();
	}

	public int getMarginRight() {
		return ((FixedValue) findProperty(1921)).getValue();
	}
}
