package com.lanrobex.office.powerpoint.data.value;

/**
 * A double value of a formula; refresh negates it (a leading minus is applied after the value is
 * read).
 */
public class DoubleLiteral extends ValueHolder<Double> {
	private static final long serialVersionUID = 1L;

	private double value;

	public DoubleLiteral(double value) {
		this.value = value;
	}

	@Override
	public Double getValue() {
		return value;
	}

	@Override
	public void refresh() {
		value = -value;
	}
}
