package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Fixed 32-byte body: seven little-endian ints, then one byte and three more bytes after the
 * 8-byte header.
 */
public class ShapeOptionsAtom extends Atom {
	public final static int FLAG_NONE=0;
	public final static int RECORD_TYPE=61753;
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
	private int sixthValue;
	private int seventhValue;
	private byte extraByte;
	private byte[] extraBytes;

	/**
	 * len is not checked, so the buffer must hold at least offset+40 bytes.
	 */
	public ShapeOptionsAtom(byte []buf,int offset,int len){
		readHeader(buf,offset);
		flagBits=LittleEndian.getInt(buf, offset+8+0);
		secondValue=LittleEndian.getInt(buf, offset+8+4);
		thirdValue=LittleEndian.getInt(buf, offset+8+8);
		fourthValue=LittleEndian.getInt(buf, offset+8+12);
		fifthValue=LittleEndian.getInt(buf, offset+8+16);
		sixthValue=LittleEndian.getInt(buf, offset+8+20);
		seventhValue=LittleEndian.getInt(buf, offset+8+24);
		// Body offset 28 is a single byte, and extraBytes takes offsets 29 to 31, which ends the
		// 32-byte body.
		extraByte=buf[offset+8+28];
		extraBytes=new byte[3];
		System.arraycopy(buf, offset+8+29,extraBytes, 0, extraBytes.length);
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
	 * True when any bit of the mask is set.
	 */
	public boolean hasFlag(int flag) {
		return (this.getFlagBits() & flag) != 0;
	}
	/**
	 * Changes only the bits in flag and leaves every other bit as it was.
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
	/**
	 * @return the sixthValue
	 */
	public int getSixthValue() {
		return sixthValue;
	}
	/**
	 * @param sixthValue the sixthValue to set
	 */
	public void setSixthValue(int sixthValue) {
		this.sixthValue = sixthValue;
	}
	/**
	 * @return the seventhValue
	 */
	public int getSeventhValue() {
		return seventhValue;
	}
	/**
	 * @param seventhValue the seventhValue to set
	 */
	public void setSeventhValue(int seventhValue) {
		this.seventhValue = seventhValue;
	}
	/**
	 * @return the extraByte
	 */
	public byte getExtraByte() {
		return extraByte;
	}
	/**
	 * @param extraByte the extraByte to set
	 */
	public void setExtraByte(byte extraByte) {
		this.extraByte = extraByte;
	}
	/**
	 * @return the extraBytes
	 */
	public byte[] getExtraBytes() {
		// Returns the internal array itself, not a copy.
		return extraBytes;
	}
	/**
	 * @param extraBytes the extraBytes to set
	 */
	public void setExtraBytes(byte[] extraBytes) {
		this.extraBytes = extraBytes;
	}



}
