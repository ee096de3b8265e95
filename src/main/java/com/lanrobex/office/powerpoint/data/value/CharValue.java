/*
 * Wraps a single char; getValue boxes it through getCharacter, and refresh always throws
 * UnsupportedOperationException.
 */
package com.lanrobex.office.powerpoint.data.value;

public class CharValue extends ValueHolder {
	private static final long serialVersionUID = 8294589390015593243L;

	private char value;

	public CharValue(char value) {
		this.value = value;
	}

	@Override
	public Object getValue() {
		return getCharacter();
	}

	public Character getCharacter() {
		return value;
	}

	@Override
	public void refresh() {
		throw new UnsupportedOperationException();
	}
}
