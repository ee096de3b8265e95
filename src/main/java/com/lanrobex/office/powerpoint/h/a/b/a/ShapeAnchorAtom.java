package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.api.AnchorRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Fixed-layout atom: an 8-byte header followed by a 32-byte body of five ints, one flag byte,
 * three extra bytes and two more ints.
 */
public class ShapeAnchorAtom extends Atom implements AnchorRecord{
	public final static int RECORD_TYPE=61735;
	public final static int FLAG_NONE=0;
	public final static int FLAG_LOCKED=0x0001;
	public final static int FLAG_HIDDEN=0x0002;
	public final static int FLAG_GROUP=0x0008;
	public final static int FLAG_FLIPPED=0x0010;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int shapeId;
	private byte anchorFlag;
	private byte []anchorExtra;
	private int width;
	private int flags;


	/**
	 * recLen is not checked, so the buffer must hold at least offset+40 bytes or the reads below
	 * go past its end.
	 */
	public ShapeAnchorAtom(byte[]buf,int offset,int recLen){
		readHeader(buf, offset);
		// Every body offset starts at offset+8 because the first 8 bytes are the record header
		// read above.
		left=LittleEndian.getInt(buf, offset+8+0);
		top=LittleEndian.getInt(buf, offset+8+4);
		right=LittleEndian.getInt(buf, offset+8+8);
		bottom=LittleEndian.getInt(buf, offset+8+12);
		shapeId=LittleEndian.getInt(buf, offset+8+16);
		// A single byte at body offset 20; anchorExtra fills bytes 21 to 23 so that width starts
		// on the next 4-byte boundary at 24.
		anchorFlag=buf[offset+8+20];
		anchorExtra=new byte[3];
		System.arraycopy(buf, offset+8+21,anchorExtra, 0, anchorExtra.length);
		width=LittleEndian.getInt(buf, offset+8+24);
		flags=LittleEndian.getInt(buf, offset+8+28);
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
	 * @return the shapeId
	 */
	public int getShapeId() {
		return shapeId;
	}
	/**
	 * @param shapeId the shapeId to set
	 */
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	/**
	 * @return the anchorFlag
	 */
	public byte getAnchorFlag() {
		return anchorFlag;
	}
	/**
	 * @param anchorFlag the anchorFlag to set
	 */
	public void setAnchorFlag(byte anchorFlag) {
		this.anchorFlag = anchorFlag;
	}
	/**
	 * @return the anchorExtra
	 */
	public byte[] getAnchorExtra() {
		// Returns the internal array, so changes made by the caller show up in this record.
		return anchorExtra;
	}
	/**
	 * @param anchorExtra the anchorExtra to set
	 */
	public void setAnchorExtra(byte[] anchorExtra) {
		this.anchorExtra = anchorExtra;
	}
	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}
	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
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
	public boolean isFlipped(){
		return hasFlag(FLAG_FLIPPED);
	}
	/**
	 * True when any bit of the mask is set, so a mask such as FLAG_LOCKED|FLAG_HIDDEN (3) matches
	 * if either bit is on.
	 */
	public boolean hasFlag(int flag) {
		return (this.getFlags() & flag) != 0;
	}
	/**
	 * Sets or clears only the given bits and keeps the rest. For example, flags 0x13 with
	 * setFlag(FLAG_FLIPPED, false) gives 0x03.
	 */
	public void setFlag(int flag, boolean mark) {
		int old = this.getFlags();
		setFlags(mark ? (old | flag) : (old &~ flag));
	}

}
