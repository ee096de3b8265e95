/*
 * Double property made through create, with 0.0 as the fallback. A property from create() or
 * create((Double) null) has no own value, so getValue returns null while get returns 0.0.
 */
package com.lanrobex.office.powerpoint.property2;

public class DoubleProperty extends AbstractProperty<Double> {

	private static final long serialVersionUID = 1L;

	public static final Double DEFAULT_VALUE = 0D;

	@Override
	protected Double defaultValue() {
		return getDefaultValue();
	}

	public static final DoubleProperty create() {
		return new DoubleProperty();
	}

	public static final DoubleProperty create(double value) {
		return new DoubleProperty(value);
	}

	public static final DoubleProperty create(Double valueObject) {
		return new DoubleProperty(valueObject);
	}

	private DoubleProperty() {
		super();
	}

	private DoubleProperty(double value) {
		this(Double.valueOf(value));
	}

	private DoubleProperty(Double value) {
		super(value);
	}

	protected Double getDefaultValue() {
		return DEFAULT_VALUE;
	}

}
