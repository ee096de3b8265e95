/*
 * Operator settings read by key from an AttributeSet2, plus one Segment. Four boolean getters fall
 * back to BooleanValue.FALSE when their key is absent, while getBreak has no default.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Property;

public class OperatorProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	private Segment segment;
	
	public OperatorProperties() {
	}
	
	public OperatorProperties(AttributeSet2 attributes, Segment segment) {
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
     * Needs a non-null attributes field; entries under opEmu, noBreak, diff and aln must be
     * BooleanValue or the cast throws.
     */
    public BooleanValue getOpEmu() {
        Property attr = findAttribute(attributes.getAttributes(), "opEmu");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getNoBreak() {
        Property attr = findAttribute(attributes.getAttributes(), "noBreak");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getDiff() {
        Property attr = findAttribute(attributes.getAttributes(), "diff");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    /**
     * Reads the aln key and returns a BooleanValue, not a position or enum.
     */
    public BooleanValue getAlignment() {
        Property attr = findAttribute(attributes.getAttributes(), "aln");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    /**
     * Returns null when brk is absent or the map is null or empty, so callers must check; a
     * present entry must be an IntValue2.
     */
    public IntValue2 getBreak() {
        Property attr = findAttribute(attributes.getAttributes(), "brk");
        return (IntValue2) attr;
    }
	
	public Segment getSegment() {
		return segment;
	}

	public void setSegment( Segment segment ) {
		this.segment = segment;
	}

}
