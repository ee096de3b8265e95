/*
 * Property wrapping a byte array that matches another PanoseValue whose contents are equal.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Arrays;

public class PanoseValue implements Property {

	private static final long serialVersionUID = -6806123650822180647L;
	private byte[] panose;

	public PanoseValue(byte[] panose) {
		// The array is stored as the same reference that getPanose later returns, so changes to it
		// alter this value.
		this.panose = panose;
	}

	@Override
	public boolean matches(Property otherValue) {
		if (otherValue instanceof PanoseValue) {
			// Arrays.equals compares contents, and two null arrays count as equal.
			return Arrays.equals(panose, ((PanoseValue) otherValue).panose);
		}
		return false;
	}

	public byte[] getPanose() {
		return panose;
	}

	@Override
	public String toString() {
		return "PANOSE(" + panose + ")";
	}

}
