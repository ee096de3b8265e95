/*
 * Group-character settings read by key from an AttributeSet2, plus one Segment. The chr lookup has
 * a fixed default, while pos and vertJc return null when absent.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.StringValue;

public class GroupCharProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	private Segment segment;
	
	public GroupCharProperties() {
	}
	
	public GroupCharProperties(AttributeSet2 attributes, Segment segment) {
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
     * Requires a non-null attributes field, and a chr entry must be a StringValue or the cast
     * throws.
     */
    public StringValue getAccentChar() {
        // When "chr" is absent the default is U+23DF, the bottom curly bracket.
        Property attr = findAttribute(attributes.getAttributes(), "chr");
        return attr != null ? (StringValue) attr : StringValue.of("\u23DF");
    }
    
    /**
     * Unlike getAccentChar there is no default here: a missing pos entry, or a null or empty map,
     * yields null, so callers must handle it.
     */
    public EnumValue getPosition() {
        Property attr = findAttribute(attributes.getAttributes(), "pos");
        return attr != null ? (EnumValue) attr : null;
    }
    
    /**
     * Same null-when-absent rule as getPosition, applied to the vertJc key.
     */
    public EnumValue getVerticalJustification() {
        Property attr = findAttribute(attributes.getAttributes(), "vertJc");
        return attr != null ? (EnumValue) attr : null;
    }
    
	public Segment getSegment() {
		return segment;
	}

	public void setSegment( Segment segment ) {
		this.segment = segment;
	}

}
