/*
 * Reads a type 1022 atom whose body starts with three single bytes, kept as raw signed Java bytes
 * in settingA, settingB and settingC; ViewContainer keeps the last such child it finds.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class ViewSettingsAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 1022;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/** settings A */
	private byte settingA;

	/** settings B */
	private byte settingB;

	/** settings C */
	private byte settingC;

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
	public ViewSettingsAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// The three bytes sit at start + 8, + 9 and + 10; any further body bytes are not read.
		settingA = value[start + NONE + 8];
		settingB = value[start + 1 + 8];
		settingC = value[start + 2 + 8];
	}

	public byte getSettingA() {
		return settingA;
	}

	public void setSettingA(byte settingA) {
		this.settingA = settingA;
	}

	public byte getSettingB() {
		return settingB;
	}

	public void setSettingB(byte settingB) {
		this.settingB = settingB;
	}

	public byte getSettingC() {
		return settingC;
	}

	public void setSettingC(byte settingC) {
		this.settingC = settingC;
	}

}
