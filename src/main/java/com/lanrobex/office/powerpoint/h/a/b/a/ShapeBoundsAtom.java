package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Fixed 20-byte body of four coordinate ints and one flags int after the 8-byte header.
 */
public class ShapeBoundsAtom extends Atom{
	public final static int RECORD_TYPE=61761;
	public final static int FLAG_LOCKED=0x0001;
	public final static int FLAG_HIDDEN=0x0002;
	/**
	 * Here the group flag is bit 0x4, while ShapeAnchorAtom uses 0x8 for its group flag, so the
	 * masks are not interchangeable.
	 */
	public final static int FLAG_GROUP=0x0004;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int flags;

	/**
	 * recLen is not checked, so the buffer must hold at least offset+28 bytes.
	 */
	public ShapeBoundsAtom(byte[]buf,int offset,int recLen){
		readHeader(buf, offset);
		left=LittleEndian.getInt(buf, offset+8+0);
		top=LittleEndian.getInt(buf, offset+8+4);
		right=LittleEndian.getInt(buf, offset+8+8);
		bottom=LittleEndian.getInt(buf, offset+8+12);
		flags=LittleEndian.getInt(buf, offset+8+16);
	}
	/**
	 * @return the left
	 */
	public int getLeft() {
		return left;
	}
	/**
	 * @param left the left to set
	 */
	public void setLeft(int left) {
		this.left = left;
	}
	/**
	 * @return the top
	 */
	public int getTop() {
		return top;
	}
	/**
	 * @param top the top to set
	 */
	public void setTop(int top) {
		this.top = top;
	}
	/**
	 * @return the right
	 */
	public int getRight() {
		return right;
	}
	/**
	 * @param right the right to set
	 */
	public void setRight(int right) {
		this.right = right;
	}
	/**
	 * @return the bottom
	 */
	public int getBottom() {
		return bottom;
	}
	/**
	 * @param bottom the bottom to set
	 */
	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
	/**
	 * @return the flags
	 */
	public int getFlags() {
		return flags;
	}
	/**
	 * @param flags the flags to set
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public boolean isLocked(){
		return hasFlag(FLAG_LOCKED);
	}
	public boolean isHidden(){
		return hasFlag(FLAG_HIDDEN);
	}
	public boolean isGroup(){
		return hasFlag(FLAG_GROUP);
	}
	/**
	 * True when any bit of the mask is set.
	 */
	public boolean hasFlag(int flag) {
		return (this.getFlags() & flag) != 0;
	}
	/**
	 * Sets or clears only the bits in flag and leaves the others unchanged.
	 */
	public void setFlag(int flag, boolean mark) {
		int old = this.getFlags();
		setFlags(mark ? (old | flag) : (old &~ flag));
	}

}
