/*
 * Integer-array property values compared by array content, either wrapping a caller's array or as
 * fixed shared constants. FixedIntArrayValue holds whatever array it is given, while each constant
 * builds its array anew on every getValues call. matches asks both sides for their arrays and
 * compares them element by element.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Arrays;

public abstract class IntArrayValue implements Property {
	private static final long serialVersionUID = -542247487011328364L;

	public static class FixedIntArrayValue extends IntArrayValue {
		/**
		 * Kept by reference: later changes the caller makes to this array, or to the array
		 * getValues returns, alter this value.
		 */
		private int[] values;

		public FixedIntArrayValue(int[] values) {
			this.values = values;
		}

		@Override
		public int[] getValues() {
			return values;
		}
	}

	public abstract int[] getValues();

	@Override
	public boolean matches(Property other) {
		// Content comparison: TYPE_4_3 matches new FixedIntArrayValue(new int[] { 4, 3 }), and
		// because Arrays.equals treats two nulls as equal, NONE matches any value whose getValues
		// returns null.
		if (other instanceof IntArrayValue) {
			final int[] lv = ((IntArrayValue) other).getValues();
			return Arrays.equals(getValues(), lv);
		}

		return false;
	}

	/**
	 * Represents absence with a null array rather than an empty one, so callers of getValues must
	 * handle null.
	 */
	public static final IntArrayValue NONE = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return null;
		}
	};

	public static final IntArrayValue TYPE_4_3 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 4, 3 };
		}
	};
	public static final IntArrayValue TYPE_4_3_1_3 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 4, 3, 1, 3 };
		}
	};

	public static final IntArrayValue TYPE_1_3 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 1, 3 };
		}
	};

	public static final IntArrayValue TYPE_8_3 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 8, 3 };
		}
	};
	public static final IntArrayValue TYPE_8_3_1_3 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 8, 3, 1, 3 };
		}
	};
	public static final IntArrayValue TYPE_8_3_1_3_1_3 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 8, 3, 1, 3, 1, 3 };
		}
	};

	public static final IntArrayValue TYPE_1 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 1 };
		}
	};

	public static final IntArrayValue TYPE_3_1 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 3, 1 };
		}
	};
	public static final IntArrayValue TYPE_3_1_1_1 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 3, 1, 1, 1 };
		}
	};
	public static final IntArrayValue TYPE_3_1_1_1_1_1 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 3, 1, 1, 1, 1, 1 };
		}
	};
	public static final IntArrayValue TYPE_1_1 = new IntArrayValue() {
		@Override
		public int[] getValues() {
			return new int[] { 1, 1 };
		}
	};
}
