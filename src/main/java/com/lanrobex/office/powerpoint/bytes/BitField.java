package com.lanrobex.office.powerpoint.bytes;

/**
 * A bit field inside an int, described by a mask. The shift is the position of the mask's lowest
 * set bit. For example, mask 0x0F00 gives shift 8.
 */
public class BitField {

	private final int mask;
	private final int shift;

	public BitField(int mask) {
		this.mask = mask;
		int shift = 0;

		// Without this guard a zero mask would loop forever, because mask & 1 stays 0. A zero mask
		// keeps shift 0.
		if (mask != 0) {
			while ((mask & 0x1) == 0) {
				shift++;
				mask = mask >> 1;
			}
		}

		this.shift = shift;
	}

	/**
	 * Obtains the value for this bitfield from the supplied integer bitmap.
	 * <p>
	 * value = (bitmap & mask) >>> shift
	 * 
	 * @param bitmap
	 *            the integer bitmap to be sliced with the mask.
	 * @return the value for this bitfield
	 */
	public int getValue(final int bitmap) {
		// The unsigned shift keeps the result non-negative even when the mask includes bit 31.
		// With mask 0x0F00, bitmap 0x1234 gives 0x0200 >>> 8 = 2.
		return getMasked(bitmap) >>> shift;
	}

	/**
	 * Obtains the value for this bitfield from the bitmap. This variant operates
	 * on short integers. <p>
	 * value = (bitmap & mask) >>> shift
	 *
	 * @param bitmap
	 *            the short bitmap to be sliced with the bitmask.
	 * @return the value for this bitfield.
	 */
	public short getValue(short bitmap) {
		// The short is sign-extended to int, so mask bits above 15 see copies of its sign bit. The
		// result is then truncated back to 16 bits.
		return (short) getValue((int) bitmap);
	}

	/**
	 * @return i & this mask
	 */
	public int getMasked(final int i) {
		return this.mask & i;
	}

	/**
	 * Obtains masked value of the bitmap.
	 * 
	 * @param i
	 *            the short bitmap to be sliced with the bitmask.
	 * @return bitmap ANDed with the field mask.
	 */
	public short getMasked(final short i) {
		return (short) getMasked((int) i);
	}

	/**
	 * Used to determine if the bitfield is set in a normal flag.
	 * 
	 * @param bitmap
	 *            The bitmask representing the container with 1 or more
	 *            bitfields.
	 * @return <code>true</code> if the specified bitmask is set; otherwise,
	 *         <code>false</code>.
	 */
	public boolean isSet(final int bitmap) {
		// True if any masked bit is set. A zero mask always gives false.
		return (mask & bitmap) != 0x0;
	}

	/**
	 * Used to determine if the bitfield is set in a normal flag, with "set"
	 * meaning that all masked bits equal the mask.
	 * 
	 * @param bitmap
	 *            The bitmask representing the container with 1 or more
	 *            bitfields.
	 * @return <code>true</code> if the specified bitmask is set; otherwise,
	 *         <code>false</code>.
	 */
	public boolean isAllSet(final int bitmap) {
		// Needs every masked bit set. A zero mask always gives true.
		return (mask & bitmap) == mask;
	}

	/**
	 * Sets a value in this bitfield overwriting any previous value.
	 * 
	 * The value to be set can be larger than the max value for this bitfield.
	 * Any high-order bits will be zeroed during the putting of the value.
	 * 
	 * @param bitmap
	 *            the int bitmap to be sliced with the mask
	 * @param value
	 *            the new value for the field
	 * @return a new int bitmap with the updated value put in place
	 */
	public int setValue(final int bitmap, final int value) {
		int r = bitmap;
		// Clearing first means old field bits cannot survive the OR below.
		r &= ~this.mask;
		// Masking after the shift drops value bits that do not fit the field. With mask 0x0F00,
		// value 0x13 becomes 0x1300 & 0x0F00 = 0x0300.
		r |= (value << shift) & this.mask;
		return r;
	}

	/**
	 * Replaces the value in the bitmap with the value specified by "fieldValue".
	 * This variant operates on short integers.
	 *
	 * @param bitmap
	 *            the short bitmap to be sliced with the mask
	 * @param fieldValue
	 *            the new value for the field
	 * @return a new short bitmap with the updated value put in place.
	 */
	public short setValue(final short bitmap, final short fieldValue) {
		// Both arguments are sign-extended to int, and the result keeps only the low 16 bits.
		return (short) setValue((int) bitmap, (int) fieldValue);
	}

	/**
	 * Removes a value from this bitfield.
	 * 
	 * @param bitmap
	 *            the int bitmap to be sliced with the mask.
	 * @return the new int bitmap with bits cleared.
	 */
	public int clearBits(final int bitmap) {
		int r = bitmap;
		r &= ~this.mask;
		return r;
	}

	/**
	 * Removes a value from this bitfield. This variant operates on short integers.
	 * @param bitmap
	 *            the short bitmap to be sliced with the mask.
	 * @return the new short bitmap with bits cleared.
	 */
	public short clearBits(final short bitmap) {
		return (short) clearBits((int) bitmap);
	}

	/**
	 * Removes a value from this bitfield.
	 *
	 * @param bitmap
	 *            the byte bitmap to be sliced with the mask.
	 * @return the new byte bitmap with the bits cleared.
	 */
	public byte clearBits(final byte bitmap) {
		// Only the low 8 bits of the result are kept, so mask bits above bit 7 have no effect
		// here.
		return (byte) clearBits((int) bitmap);
	}

	/**
	 * Sets this value in the bitfield.
	 * 
	 * @param bitmap
	 *            the int bitmap to be ORed with the mask
	 * @return the new int bitmap with bits set.
	 */
	public int setBits(final int bitmap) {
		int r = bitmap;
		r |= this.mask;
		return r;
	}

	/**
	 * Sets this value in the bitfield.
	 * 
	 * @param bitmap
	 *            the short int bitmap to be ORed with the mask
	 * @return the new short bitmap with bits set.
	 */
	public short setBits(final short bitmap) {
		return (short) setBits((int) bitmap);
	}

	/**
	 * Sets this value in the bitfield.
	 *
	 * @param bitmap
	 *            the byte bitmap to be ORed with the mask
	 * @return the new byte bitmap with bits set.
	 */
	public byte setBits(final byte bitmap) {
		// Mask bits above bit 7 are lost in the byte cast.
		return (byte) setBits((int) bitmap);
	}

	/**
	 * Sets or clears this value in the bitfield
	 * 
	 * @param bitmap
	 *            the int bitmap to be ORed with the mask.
	 * @param flag
	 *            indicating whether to set or clear the bits
	 * @return the new bitmap with bits cleared or ORed with the mask
	 */
	public int setFlag(final int bitmap, final boolean flag) {
		// All mask bits are set or all are cleared. A multi-bit field is never given a partial
		// value here.
		if (flag) {
			return setBits(bitmap);
		} else {
			return clearBits(bitmap);
		}
	}

	/**
	 * Sets or clears this value in the bitfield
	 * 
	 * @param bitmap
	 *            the short bitmap to be ORed with the mask.
	 * @param flag
	 *            indicating whether to set or clear the bits
	 * @return the new bitmap with bits cleared or ORed with the mask
	 */
	public short setFlag(final short bitmap, final boolean flag) {
		if (flag) {
			return setBits(bitmap);
		} else {
			return clearBits(bitmap);
		}
	}

	/**
	 * Sets or clears this value in the bitfield
	 *
	 * @param bitmap
	 *            the byte bitmap to be ORed with the mask.
	 * @param flag
	 *            indicating whether to set or clear the bits
	 * @return the new bitmap with bits cleared or ORed with the mask
	 */
	public byte setFlag(final byte bitmap, final boolean flag) {
		if (flag) {
			return setBits(bitmap);
		} else {
			return clearBits(bitmap);
		}
	}

}
