/*
 * Stores one fraction as a mutable holder of an attribute set plus numerator and denominator
 * segments, which the constructor and setters assign by reference without any checks.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

public class MathFraction extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment numerator;
	private Segment denominator;

	/**
	 * All fields start null, so callers must set them before reading them.
	 */
	public MathFraction() {
	}

	/**
	 * Keeps the given objects themselves, so later changes to them show through this holder.
	 */
	public MathFraction(AttributeSet2 properties, Segment numerator, Segment denominator) {
		super();
		this.properties = properties;
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public AttributeSet2 getProperties() {
		return properties;
	}

	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}

	public Segment getNumerator() {
		return numerator;
	}

	public void setNumerator(Segment numerator) {
		this.numerator = numerator;
	}

	public Segment getDenominator() {
		return denominator;
	}

	public void setDenominator(Segment denominator) {
		this.denominator = denominator;
	}

}
