package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;

public class TextMarginProperties {
	/**
	 * The chain's end: the defaults of ShapeTypeProperties, with no parent of its own (it is built while
	 * DEFAULT is still null).
	 */
	private static final TextMarginProperties DEFAULT = new TextMarginProperties(ShapeTypeProperties.INSTANCE);

	private ShapeTypeProperties props;
	private TextMarginProperties parent;

	public TextMarginProperties(ShapeTypeProperties props) {
		this.props = props;
		// Chained lookup starts at DEFAULT and returns there after reset.
		this.parent = DEFAULT;
	}

	public void setParent(TextMarginProperties parent) {
		this.parent = parent;
	}

	public void reset() {
		this.parent = DEFAULT;
	}

	// Falls back to the parent chain when the property is not set here
	private Property findProperty(int id) {
		Property v = props.getProperty(id);
		if (v == null && parent != null) {
			v = parent.findProperty(id);
		}
		return v;
	}

	public int getRotation() {
		return ((IntValue) findProperty(2001)).getValue();
	}

	public boolean isFlipHorizontal() {
		// Answers true only when the value matches BooleanValue.TRUE, and throws if the id is
		// missing from the whole chain.
		return ((BooleanValue) findProperty(2002)).matches(BooleanValue.TRUE);
	}

	public boolean isFlipVertical() {
		return ((BooleanValue) findProperty(2003)).matches(BooleanValue.TRUE);
	}

	/**
	 * All position and size getters share this path, and it returns only values stored in unit 2,
	 * unconverted.
	 */
	private int getIntProperty(int id) {
		Measure m = (Measure) findProperty(id);
		Preconditions.checkArgument(m.getUnit() == 2);
		return m.getValue();
	}

	public int getOffsetX() {
		return getIntProperty(2004);
	}

	public int getOffsetY() {
		return getIntProperty(2005);
	}

	public int getWidth() {
		return getIntProperty(2006);
	}

	public int getHeight() {
		return getIntProperty(2007);
	}

	public int getChildOffsetX() {
		return getIntProperty(2008);
	}

	public int getChildOffsetY() {
		return getIntProperty(2009);
	}

	public int getChildWidth() {
		return getIntProperty(2010);
	}

	public int getChildHeight() {
		return getIntProperty(2011);
	}
}
