/*
 * Exposes border-box settings stored as Property values in an AttributeSet2, plus one Segment.
 * Eight flag getters each look up one key through findAttribute and fall back to
 * BooleanValue.FALSE when it is absent, so an empty attribute map makes every flag read false.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Property;

public class BorderBoxProperties extends PropertyHolder {

	/**
	 * Must be non-null before any getter is called, since each one dereferences it; its inner map
	 * may be null or empty, which findAttribute treats as having no entries.
	 */
	private AttributeSet2 attributes;
	private Segment segment;
	
	public BorderBoxProperties() {
	}
	
	public BorderBoxProperties(AttributeSet2 attributes, Segment segment) {
		this.attributes = attributes;
		this.segment = segment;
	}
	
	public AttributeSet2 getAttributes() {
		return attributes;
	}

    public BooleanValue getHideTop() {
        Property attr = findAttribute(attributes.getAttributes(), "hideTop");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }

    public BooleanValue getHideBottom() {
        // The key is hideBot, not hideBottom, so entries must be stored under that shorter name.
        Property attr = findAttribute(attributes.getAttributes(), "hideBot");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getHideLeft() {
        Property attr = findAttribute(attributes.getAttributes(), "hideLeft");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getHideRight() {
        Property attr = findAttribute(attributes.getAttributes(), "hideRight");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    /**
     * Any value stored under these flag keys must be a BooleanValue; another Property type makes
     * the cast throw ClassCastException.
     */
    public BooleanValue getStrikeH() {
        Property attr = findAttribute(attributes.getAttributes(), "strikeH");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getStrikeV() {
        Property attr = findAttribute(attributes.getAttributes(), "strikeV");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getStrikeBLTR() {
        Property attr = findAttribute(attributes.getAttributes(), "strikeBLTR");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getStrikeTLBR() {
        Property attr = findAttribute(attributes.getAttributes(), "strikeTLBR");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
	public void setAttributes( AttributeSet2 attributes ) {
		this.attributes = attributes;
	}

	public Segment getSegment() {
		return segment;
	}

	public void setSegment( Segment segment ) {
		this.segment = segment;
	}

}
