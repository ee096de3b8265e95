package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Shape Flags atom, which is the child of a GroupShapeContainer
 *
 */
public class ShapeFlagsAtom extends Atom {
	/**
	 * Shares the value 61743 with GroupShapeContainer.RECORD_TYPE, so the type number alone does
	 * not tell the two apart.
	 */
	public final static int RECORD_TYPE=61743;
	public final static int FLAG_NONE=0;
	public final static int FLAG_ONE=0x0001;
	public final static int FLAG_TWO=0x0002;
	public final static int FLAG_FOUR=0x0004;
	public final static int FLAG_EIGHT=0x0008;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private int flagBits;
	private int secondValue;
	private int thirdValue;
	private int fourthValue;
	private int fifthValue;

	/**
	 * len is not checked, so the buffer must hold at least offset+28 bytes.
	 */
	public ShapeFlagsAtom(byte []buf,int offset,int len){
		readHeader(buf,offset);
		flagBits=LittleEndian.getInt(buf, offset+8+0);
		secondValue=LittleEndian.getInt(buf, offset+8+4);
		thirdValue=LittleEndian.getInt(buf, offset+8+8);
		fourthValue=LittleEndian.getInt(buf, offset+8+12);
		fifthValue=LittleEndian.getInt(buf, offset+8+16);
	}

	/**
	 * @return the flagBits
	 */
	public int getFlagBits() {
		return flagBits;
	}
	/**
	 * @param flagBits the flagBits to set
	 */
	public void setFlagBits(int flagBits) {
		this.flagBits = flagBits;
	}
	public boolean isFlagOne(){
		return hasFlag(FLAG_ONE);
	}
	public boolean isFlagTwo(){
		return hasFlag(FLAG_TWO);
	}
	public boolean isFlagFour(){
		return hasFlag(FLAG_FOUR);
	}
	public boolean isFlagEight(){
		return hasFlag(FLAG_EIGHT);
	}
	/**
	 * True when any bit of the mask is set, not only when all of them are.
	 */
	public boolean hasFlag(int flag) {
		return (this.getFlagBits() & flag) != 0;
	}
	/**
	 * For example, flagBits 0x5 with setFlag(FLAG_TWO, true) gives 0x7, and the other bits are
	 * left as they were.
	 */
	public void setFlag(int flag, boolean mark) {
		int old = this.getFlagBits();
		setFlagBits(mark ? (old | flag) : (old &~ flag));
	}
	/**
	 * @return the secondValue
	 */
	public int getSecondValue() {
		return secondValue;
	}
	/**
	 * @param secondValue the secondValue to set
	 */
	public void setSecondValue(int secondValue) {
		this.secondValue = secondValue;
	}
	/**
	 * @return the thirdValue
	 */
	public int getThirdValue() {
		return thirdValue;
	}
	/**
	 * @param thirdValue the thirdValue to set
	 */
	public void setThirdValue(int thirdValue) {
		this.thirdValue = thirdValue;
	}
	/**
	 * @return the fourthValue
	 */
	public int getFourthValue() {
		return fourthValue;
	}
	/**
	 * @param fourthValue the fourthValue to set
	 */
	public void setFourthValue(int fourthValue) {
		this.fourthValue = fourthValue;
	}
	/**
	 * @return the fifthValue
	 */
	public int getFifthValue() {
		return fifthValue;
	}
	/**
	 * @param fifthValue the fifthValue to set
	 */
	public void setFifthValue(int fifthValue) {
		this.fifthValue = fifthValue;
	}

}
