/*
 * Delimiter settings read by key from an AttributeSet2, plus an ordered list of child Segments.
 * Each getter falls back to a default when its key is absent: parentheses for the begin and end
 * characters, a vertical bar for the separator, false for grow, and MatchMode.centered for the
 * shape.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math.layout.MatchMode;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.StringValue;

import java.util.ArrayList;
import java.util.List;

public class DelimiterProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	/**
	 * Starts as an empty list; the constructor and setChildren swap in the caller's list, which
	 * addChild then appends to.
	 */
	private List<Segment> children = new ArrayList<Segment>();
	
	public DelimiterProperties() {
	}
	
	public DelimiterProperties(AttributeSet2 attributes, List<Segment> children) {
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
     * The attributes field must be non-null before any getter runs, and each entry must have the
     * type the getter casts to, such as StringValue here.
     */
    public StringValue getBegChr() {
        Property attr = findAttribute(attributes.getAttributes(), "begChr");
        return attr != null ? (StringValue) attr : StringValue.of("(");
    }
    
    public StringValue getSepChr() {
        Property attr = findAttribute(attributes.getAttributes(), "sepChr");
        return attr != null ? (StringValue) attr : StringValue.of("|");
    }
    
    public StringValue getEndChr() {
        Property attr = findAttribute(attributes.getAttributes(), "endChr");
        return attr != null ? (StringValue) attr : StringValue.of(")");
    }
    
    public BooleanValue getGrow() {
        Property attr = findAttribute(attributes.getAttributes(), "grow");
        return attr != null ? (BooleanValue) attr : BooleanValue.FALSE;
    }
    
    public EnumValue getShape() {
        // The key is shp, not shape.
        Property attr = findAttribute(attributes.getAttributes(), "shp");
        return attr != null ? (EnumValue) attr : EnumValue.of(MatchMode.centered);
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
