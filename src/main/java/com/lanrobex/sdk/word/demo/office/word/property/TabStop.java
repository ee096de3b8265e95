package com.lanrobex.sdk.word.demo.office.word.property;

import java.io.Serializable;

/**
 * One keyed range of a TabStopList: the key names the kind of range, start and length are counts
 * in the source it was read from.
 */
public class TabStop implements Serializable {

	private static final long serialVersionUID = 1L;

	public int key;

	public int start;

	public int length;

	public TabStop(int key, int start, int length) {
		this.key = key;
		this.start = start;
		this.length = length;
	}
}
