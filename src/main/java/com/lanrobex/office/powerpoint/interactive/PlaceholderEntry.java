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

	public CharacterProperties getInfo() {
		return info;
	}

	public void setInfo(CharacterProperties info) {
		this.info = info;
	}

	public ShapeProperties getRecord() {
		return record;
	}

	public void setRecord(ShapeProperties record) {
		this.record = record;
	}

}
