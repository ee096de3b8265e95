/*
 * Holds one int key and one short value as read by KeyValueList.
 */
package com.lanrobex.office.powerpoint.interactive;

public class KeyValuePair {

	private int key;
	private short value;

	public KeyValuePair(int key, short value) {
		super();
		this.key = key;
		this.value = value;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	/**
	 * Returns the short widened to int, so the sign is kept: a stored -1 comes back as -1.
	 */
	public int getValue() {
		return value;
	}

	public void setValue(short value) {
		this.value = value;
	}

}
