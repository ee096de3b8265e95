package com.lanrobex.office.powerpoint.data.value;

/**
 * A int value of a formula; refresh negates it (a leading minus is applied after the value is
 * read).
 */
public class IntegerLiteral extends ValueHolder<Integer> {
	private static final long serialVersionUID = 1L;

	private int value;

	public IntegerLiteral(int value) {
		this.value = value;
	}

	@Override
	public Integer getValue() {
		return value;
	}

	@Override
	public void refresh() {
		value = -value;
	}
}
