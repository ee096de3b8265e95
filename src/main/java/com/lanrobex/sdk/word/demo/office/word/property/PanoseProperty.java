package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * PANOSE font classification property value. PANOSE always consists of 10 bytes.
 */
public class PanoseProperty extends PropertyValue {

	/**
	 * Serialization version.
	 */
	private static final long	serialVersionUID	= -2754664861900786434L;

	private byte[]				panoseBytes;

	/**
	 * Creates new instance of PanoseProperty.
	 * 
	 * @param panose
	 *            Must be 10 bytes exactly.
	 */
	public PanoseProperty(byte panose[]) {
		// Any length other than 10 is rejected. The array is stored, not copied, so later changes
		// by the caller show through.
		if (panose.length != 10) {
			throw new AssertionError();
		} else {

			panoseBytes = panose;
			return;
		}
	}

	/**
	 * Checks if this PANOSE value equals the given property value. The PANOSE property values are equal if and only if
	 * each of the 10 bytes in the two PANOSE property values are equal.
	 * 
	 * @param other
	 *            The other property to compare with.
	 */
	@Override
	public boolean isEqualTo(PropertyValue other) {
		if (other instanceof PanoseProperty) {
			for (int i = 0; i < panoseBytes.length; i++) {
				// The loop only reads the other array up to this array's length. Since the
				// constructor makes both 10 bytes, this never goes out of bounds.
				if (panoseBytes[i] != ((PanoseProperty) other).panoseBytes[i]) {
					return false;
				}
			}

			return true;
		} else {

			return false;
		}
	}

	/**
	 * Returns the binary PANOSE value.
	 */
	public byte[] getPanoseBytes() {
		return panoseBytes;
	}

	@Override
	public String toString() {
		// Concatenating the array gives its identity string, not the byte values.
		return "PANOSE(" + panoseBytes + ")";
	}
}
