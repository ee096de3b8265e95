package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A 32-bit flag mask followed by the fields whose bits are set, each a 2-byte short except the tab
 * stop list.
 */
public class MarginInfo {
	
	/**
	 * Each BIT_n constant equals 1 << n.
	 */
	public static final int BIT_0 = 0x1;
	public static final int BIT_1 = 0x2;
	public static final int BIT_2 = 0x4;
	public static final int BIT_3 = 0x8;
	public static final int BIT_4 = 0x10;
	public static final int BIT_5 = 0x20;
	public static final int BIT_6 = 0x40;
	public static final int BIT_7 = 0x80;
	public static final int BIT_8 = 0x100;
	public static final int BIT_9 = 0x200;
	public static final int BIT_10 = 0x400;
	public static final int BIT_11 = 0x0800;
	public static final int BIT_12 = 0x01000;

	private int flags;
	private short leftInset;
	private short topInset;
	private PairArray tabStops;
	private short rightInset;
	private short bottomInset;
	private short wrapMode;
	private short anchor;
	private short autoFit;
	private short spacingA;
	private short spacingB;
	private short columns;
	private short columnSpacing;
	private short rotation;

	// The flag mask decides which of the optional fields follow it.
	public MarginInfo(byte[] data, int pos, int length) {
		// Read order is fixed and not bit order: BIT_1, BIT_0, BIT_2, BIT_3, BIT_8, BIT_4, BIT_9,
		// BIT_5, BIT_10, BIT_6, BIT_11, BIT_7, BIT_12. Fields whose bits are clear stay 0.
		this.flags = LittleEndian.getInt(data, pos);
		pos += 4;
		
		if (this.hasFlag(BIT_1)) {
			this.leftInset = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_0)) {
			this.topInset = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_2)) {
			short len = LittleEndian.getShort(data,pos);
			
			// pos still points at the count here, hence pos + 2, because the entries start after
			// it. For example, two stops need 8 bytes past the count.
			checkTabStopCount(len, data, pos + 2);
			ShortPair[] set = new ShortPair[len];
			pos += 2;
			for (int i = 0; i != len; ++i) {
				short temp = LittleEndian.getShort(data,pos);
				pos += 2;
				set[i] = new ShortPair(temp, LittleEndian.getShort(data,pos));
				pos += 2;
			}

			this.tabStops = new PairArray(len, set);
		}
		if (this.hasFlag(BIT_3)) {
			this.rightInset = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_8)) {
			this.bottomInset = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_4)) {
			this.wrapMode = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_9)) {
			this.anchor = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_5)) {
			this.autoFit = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_10)) {
			this.spacingA = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_6)) {
			this.spacingB = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_11)) {
			this.columns = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_7)) {
			this.columnSpacing = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_12)) {
			this.rotation = LittleEndian.getShort(data,pos);
			 pos += 2;
		}
	}

	/**
	 * Rejects a negative count, or entries that would run past the end of the array. Long
	 * arithmetic keeps the product and subtraction from wrapping.
	 */
	private static void checkTabStopCount(short len, byte[] data, int pos) {
		if (len < 0 || (long) len * 4 > (long) data.length - pos) {
			throw new IllegalArgumentException("Invalid tab stop count: " + len);
		}
	}

	public int getFlags() {
		return this.flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * True if any bit of the given mask is set.
	 */
	public boolean hasFlag(int bit) {
		return (this.getFlags() & bit) != 0;
	}

	public void setFlag(int bit, boolean value) {
		int flags = this.getFlags();
		if (value) {
			flags |= bit;
		} else {
			flags &= ~bit;
		}
		this.setFlags(flags);
	}

	public short getLeftInset() {
		return leftInset;
	}

	public void setLeftInset(short leftInset) {
		this.leftInset = leftInset;
	}

	public short getTopInset() {
		return topInset;
	}

	public void setTopInset(short topInset) {
		this.topInset = topInset;
	}

	public PairArray getTabStops() {
		return tabStops;
	}

	public void setTabStops(PairArray tabStops) {
		this.tabStops = tabStops;
	}

	public short getRightInset() {
		return rightInset;
	}

	public void setRightInset(short rightInset) {
		this.rightInset = rightInset;
	}

	public short getBottomInset() {
		return bottomInset;
	}

	public void setBottomInset(short bottomInset) {
		this.bottomInset = bottomInset;
	}

	public short getWrapMode() {
		return wrapMode;
	}

	public void setWrapMode(short wrapMode) {
		this.wrapMode = wrapMode;
	}

	public short getAnchor() {
		return anchor;
	}

	public void setAnchor(short anchor) {
		this.anchor = anchor;
	}

	public short getAutoFit() {
		return autoFit;
	}

	public void setAutoFit(short autoFit) {
		this.autoFit = autoFit;
	}

	public short getSpacingA() {
		return spacingA;
	}

	public void setSpacingA(short spacingA) {
		this.spacingA = spacingA;
	}

	public short getSpacingB() {
		return spacingB;
	}

	public void setSpacingB(short spacingB) {
		this.spacingB = spacingB;
	}

	public short getColumns() {
		return columns;
	}

	public void setColumns(short columns) {
		this.columns = columns;
	}

	public short getColumnSpacing() {
		return columnSpacing;
	}

	public void setColumnSpacing(short columnSpacing) {
		this.columnSpacing = columnSpacing;
	}

	public short getRotation() {
		return rotation;
	}

	public void setRotation(short rotation) {
		this.rotation = rotation;
	}

}
