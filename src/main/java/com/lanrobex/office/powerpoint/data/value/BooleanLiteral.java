package com.lanrobex.office.powerpoint.data.value;

/**
 * A boolean value of a formula (T or F). It takes no sign.
 */
public class BooleanLiteral extends ValueHolder<Boolean> {
	private static final long serialVersionUID = 1L;

	private boolean value;

	public BooleanLiteral(boolean value) {
		this.value = value;
	}

	@Override
	public Boolean getValue() {
		return value;
	}

	@Override
	public void refresh() {
		throw new UnsupportedOperationException();
	}
}
