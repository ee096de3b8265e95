/*
 * Reads a type 1021 atom with a fixed 52-byte body: two scale ints, two origin ints, 24 reserved
 * bytes, view width and height ints, a zoom flag byte, a zoom mode byte and 2 padding bytes. Each
 * field is read at a fixed offset, so the buffer must hold at least start + 60 bytes; the length
 * argument does not change the layout.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ZoomViewInfoAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 1021;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/**
	 * Default
	 */
	public static final int DEFAULT = 0;

	/** scale numerator */
	private int scaleNumerator;

	/** scale denominator */
	private int scaleDenominator;

	/** origin x */
	private int originX;

	/** origin y */
	private int originY;

	/** reserved 24 */
	private byte[] reserved;

	/** view width */
	private int viewWidth;

	/** view height */
	private int viewHeight;

	/** zoom flag */
	private byte zoomFlag;

	/** zoom mode */
	private byte zoomMode;

	/** padding 2 */
	private byte[] padding;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param start
	 * @param length
	 */
	public ZoomViewInfoAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		scaleNumerator = LittleEndian.readInt(value, start + NONE + 8);
		scaleDenominator = LittleEndian.readInt(value, start + 4 + 8);
		originX = LittleEndian.readInt(value, start + 8 + 8);
		originY = LittleEndian.readInt(value, start + 12 + 8);
		// Body bytes 16 to 39 are copied into a fresh array, so the atom does not share storage
		// with value; getReserved returns this stored array itself, so a caller's changes to it
		// show in the atom.
		reserved = new byte[24];
		System.arraycopy(value, start + 16 + 8, reserved, 0, reserved.length);
		// Width and height follow the 24 reserved bytes at 16 + 24 = 40 and 44, then come the flag
		// and mode bytes at 48 and 49 and the padding at 50 and 51, which ends the body at 52.
		viewWidth = LittleEndian.readInt(value, start + 40 + 8);
		viewHeight = LittleEndian.readInt(value, start + 44 + 8);
		zoomFlag = value[start + 48 + 8];
		zoomMode = value[start + 49 + 8];
		padding = new byte[2];
		System.arraycopy(value, start + 50 + 8, padding, 0, padding.length);
	}

	public int getScaleNumerator() {
		return scaleNumerator;
	}

	public void setScaleNumerator(int scaleNumerator) {
		this.scaleNumerator = scaleNumerator;
	}

	public int getScaleDenominator() {
		return scaleDenominator;
	}

	public void setScaleDenominator(int scaleDenominator) {
		this.scaleDenominator = scaleDenominator;
	}

	public int getOriginX() {
		return originX;
	}

	public void setOriginX(int originX) {
		this.originX = originX;
	}

	public int getOriginY() {
		return originY;
	}

	public void setOriginY(int originY) {
		this.originY = originY;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	public byte getZoomFlag() {
		return zoomFlag;
	}

	public void setZoomFlag(byte zoomFlag) {
		this.zoomFlag = zoomFlag;
	}

	public byte getZoomMode() {
		return zoomMode;
	}

	public void setZoomMode(byte zoomMode) {
		this.zoomMode = zoomMode;
	}

	public byte[] getPadding() {
		return padding;
	}

	public void setPadding(byte[] padding) {
		this.padding = padding;
	}

}
