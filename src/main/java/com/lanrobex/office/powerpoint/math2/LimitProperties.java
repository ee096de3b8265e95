/*
 * Limit settings read from an AttributeSet2, plus one Segment; getPosition is the only value
 * derived from the attributes.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math.layout.VerticalAlign;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Property;

public class LimitProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	private Segment segment;
	
	public LimitProperties() {
	}
	
	public LimitProperties(AttributeSet2 attributes, Segment segment) {
		this.attributes = attributes;
		this.segment = segment;
	}
	
	public AttributeSet2 getAttributes() {
		return attributes;
	}

	public void setAttributes( AttributeSet2 attributes ) {
		this.attributes = attributes;
	}

    /**
     * Looks up pos, returning EnumValue.of(VerticalAlign.bot) when it is missing or the map is
     * null or empty; attributes must be set first and a stored entry must be an EnumValue.
     */
    public EnumValue getPosition() {
        Property attr = findAttribute(attributes.getAttributes(), "pos");
        return attr != null ? (EnumValue) attr : EnumValue.of(VerticalAlign.bot);
    }

	public Segment getSegment() {
		return segment;
	}

	public void setSegment( Segment segment ) {
		this.segment = segment;
	}

}
