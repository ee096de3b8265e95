/*
 * Equation-array settings read by key from an AttributeSet2, plus an ordered list of child
 * Segments. Missing keys fall back to VerticalPosition.center for baseJc, false for maxDist and
 * objDist, and 0 for rSpRule; rSp has no default.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math.layout.VerticalPosition;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LongValue;
import com.lanrobex.office.powerpoint.property.Property;

import java.util.ArrayList;
import java.util.List;

public class EqArrayProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	private List<Segment> children = new ArrayList<Segment>();
	
	public EqArrayProperties() {
	}
	
	public EqArrayProperties(AttributeSet2 attributes, List<Segment> children) {
		this.attributes = attributes;
		this.children = children;
	}
	
	public AttributeSet2 getAttributes() {
		return attributes;
	}

	public void setAttributes( AttributeSet2 attributes ) {
		this.attributes = attributes;
	}

    /**
     * Needs a non-null attributes field; an entry stored under baseJc must be an EnumValue or the
     * cast throws.
     */
    public EnumValue getBaseJustification() {
        Property attr = findAttribute(attributes.getAttributes(), "baseJc");
        return attr != null ? (EnumValue) attr : EnumValue.of(VerticalPosition.center);
    }

    public BooleanValue getMaxDist() {
        Property attr = findAttribute(attributes.getAttributes(), "maxDist");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public BooleanValue getObjDist() {
        Property attr = findAttribute(attributes.getAttributes(), "objDist");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    /**
     * With no rSpRule entry this returns IntValue2.of(0), so a successful call never yields null.
     */
    public IntValue2 getSpacingRule() {
        Property attr = findAttribute(attributes.getAttributes(), "rSpRule");
        return attr != null ? (IntValue2) attr : IntValue2.of(0);
    }
    
    /**
     * Unlike the other getters this has no default: it returns null when rSp is absent or the map
     * is null or empty, so callers must check before using the result.
     */
    public LongValue getSpacing() {
        Property attr = findAttribute(attributes.getAttributes(), "rSp");
        return (LongValue) attr;
    }

	public List<Segment> getChildren() {
		return children;
	}

	public void setChildren( List<Segment> children ) {
		this.children = children;
	}

    public void addChild( Segment child ) {
        children.add(child);
    }

}
