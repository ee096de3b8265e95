/*
 * Groups one placeholder entry: a level, a CharacterProperties and a ShapeProperties. The getter
 * names differ from the fields: getParagraphStyle returns info and getRunStyle returns record.
 */
package com.lanrobex.office.powerpoint.interactive;

public class PlaceholderEntry {
	
	public PlaceholderEntry(short level, CharacterProperties info, ShapeProperties record) {
		this.level = level;
		this.info = info;
		this.record = record;
	}
	private short level;
	private CharacterProperties info;
	private ShapeProperties record;

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public CharacterProperties getParagraphStyle() {
		return info;
	}

	public void setParagraphStyle(CharacterProperties info) {
		this.info = info;
	}

	public ShapeProperties getRunStyle() {
		return record;
	}

	public void setRunStyle(ShapeProperties record) {
		this.record = record;
	}

}
