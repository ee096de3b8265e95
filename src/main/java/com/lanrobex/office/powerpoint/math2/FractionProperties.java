/*
 * Fraction settings: an AttributeSet2 read by key, plus separate numerator and denominator
 * Segments set through the constructor or setters.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math.layout.FractionType;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Property;

public class FractionProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	/**
	 * Either Segment stays null under the no-argument constructor until its setter runs.
	 */
	private Segment numerator;
	private Segment denominator;
	
	public FractionProperties() {
	}
	
	public FractionProperties(AttributeSet2 attributes, Segment numerator, Segment denominator) {
		this.attributes = attributes;
		this.numerator = numerator;
		this.denominator = denominator;
	}
	
	public AttributeSet2 getAttributes() {
		return attributes;
	}

	public void setAttributes( AttributeSet2 attributes ) {
		this.attributes = attributes;
	}

    /**
     * Looks up type and falls back to FractionType.bar when it is missing or the map is null or
     * empty; attributes must be non-null, and a stored entry must be an EnumValue.
     */
    public EnumValue getType() {
        Property attr = findAttribute(attributes.getAttributes(), "type");
        return attr != null ? (EnumValue) attr : EnumValue.of(FractionType.bar);
    }

	public Segment getNumerator() {
		return numerator;
	}

	public void setNumerator( Segment numerator ) {
		this.numerator = numerator;
	}

	public Segment getDenominator() {
		return denominator;
	}

	public void setDenominator( Segment denominator ) {
		this.denominator = denominator;
	}

}
