/*
 * Binary part named from property 1701 of the given ShapeProperties3. It can hold up to four byte
 * arrays, and each has method reports its array as present when it is non-null.
 */
package com.lanrobex.office.powerpoint.document;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.StringValue;

public class BinaryPart extends NamedPart {

	private byte[] primary;
	private byte[] secondary;
	private byte[] tertiary;
	private byte[] quaternary;
	private ShapeProperties3 part;

	public BinaryPart(PPTContext context, ShapeProperties3 part) {
		// The property must be a StringValue, or the cast throws ClassCastException. Its value
		// must be non-null, or Guava's checkNotNull throws NullPointerException before the part is
		// built.
		super(context, Preconditions.checkNotNull(((StringValue) part.getProperty(1701)).getValue()));

		this.part = part;
	}

	/**
	 * Returns exactly the name taken from the property in the constructor.
	 */
	public String getDisplayName() {
		return super.getName();
	}

	public boolean hasPrimary() {
		return this.primary != null;
	}

	public byte[] getPrimary() {
		return primary;
	}

	public void setPrimary(byte[] primary) {

	}

	public boolean hasSecondary() {
		return this.secondary != null;
	}

	public byte[] getSecondary() {
		return secondary;
	}

	public void setSecondary(byte[] secondary) {

	}

	public boolean hasTertiary() {
		return this.tertiary != null;
	}

	public byte[] getTertiary() {
		return tertiary;
	}

	public void setTertiary(byte[] tertiary) {

	}

	public boolean hasQuaternary() {
		return this.quaternary != null;
	}

	public byte[] getQuaternary() {
		return quaternary;
	}

	public void setQuaternary(byte[] quaternary) {

	}

}
