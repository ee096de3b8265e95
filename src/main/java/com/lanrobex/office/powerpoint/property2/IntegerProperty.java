/*
 * Integer property built through factory methods, with 0 as the fallback. For example,
 * create(7).get() returns 7, while create().get() returns 0 and create().getValue() returns null.
 */
package com.lanrobex.office.powerpoint.property2;

public class IntegerProperty extends AbstractProperty<Integer> {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_VALUE = 0;

	@Override
	protected Integer defaultValue() {
		return getDefaultValue();
	}

	public static final IntegerProperty create() {
		return new IntegerProperty();
	}

	public static final IntegerProperty create(int value) {
		return new IntegerProperty(value);
	}

	public static final IntegerProperty create(Integer valueObject) {
		return new IntegerProperty(valueObject);
	}

	private IntegerProperty() {
		super();
	}

	private IntegerProperty(int value) {
		this(Integer.valueOf(value));
	}

	private IntegerProperty(Integer value) {
		super(value);
	}

	protected Integer getDefaultValue() {
		return DEFAULT_VALUE;
	}

}
