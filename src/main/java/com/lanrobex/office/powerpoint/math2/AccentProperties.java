/*
 * Accent settings read by key from an AttributeSet2, plus one Segment set through the constructor
 * or setter.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.StringValue;

public class AccentProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	private Segment segment;
	
	public AccentProperties() {
	}
	
	public AccentProperties(AttributeSet2 attributes, Segment segment) {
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
     * Reads the chr entry; when it is missing, or the map is null or empty, a fixed one-character
     * default is returned instead. The attributes field must be set first, and a chr entry must be
     * a StringValue or the cast throws.
     */
    public StringValue getAccentChar() {
        Property attr = findAttribute(attributes.getAttributes(), "chr");
        return attr != null ? (StringValue) attr : StringValue.of("\u0302");
    }
    
	public Segment getSegment() {
		return segment;
	}

	public void setSegment( Segment segment ) {
		this.segment = segment;
	}

}
