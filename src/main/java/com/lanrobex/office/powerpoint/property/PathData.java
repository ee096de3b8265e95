/*
 * Property wrapping a path's coordinate arrays, where two paths match when both their offsets and
 * their values arrays are equal element by element.
 */
package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;
import java.util.Arrays;

public class PathData implements Property {

	private static final long serialVersionUID = 6456109157165957484L;

	private PathCoordinates data;

	public PathData(PathCoordinates data) {
		this.data = data;
	}

	public PathCoordinates getData() {
		return data;
	}

	@Override
	public boolean matches(Property other) {
		if (other instanceof PathData) {
			// Reads data directly on both sides, so each PathData compared needs non-null data.
			PathCoordinates coors = ((PathData) other).data;
			return Arrays.equals(coors.offsets, this.data.offsets)
					&& Arrays.equals(coors.values, this.data.values);
		} else {
			return false;
		}
	}

	public static class PathCoordinates implements Serializable {

		private static final long serialVersionUID = 5405516314340304979L;
		public int[] offsets = new int[2];
		public int[] values = new int[4];

		public PathCoordinates() {

		}

		/**
		 * Takes values before offsets, the reverse of the field order; both arrays are stored by
		 * reference.
		 */
		public PathCoordinates(int[] values, int[] offsets) {
			this.values = values;
			this.offsets = offsets;
		}
	}
}
