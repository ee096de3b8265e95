/*
 * Holds an AttributeSet2 with two Segments, sub and sup, each set through the constructor or its
 * own setter; unlike the other math2 classes it derives no values from the attributes.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

public class SubSupProperties extends PropertyHolder {

	private AttributeSet2 attributes;
	/**
	 * Either Segment stays null under the no-argument constructor until set.
	 */
	private Segment sub;
	private Segment sup;
	
	public SubSupProperties() {
	}
	
	public SubSupProperties(AttributeSet2 attributes, Segment sub, Segment sup) {
		this.attributes = attributes;
		this.sub = sub;
		this.sup = sup;
	}
	
	public AttributeSet2 getAttributes() {
		return attributes;
	}

	public void setAttributes( AttributeSet2 attributes ) {
		this.attributes = attributes;
	}

	public Segment getSub() {
		return sub;
	}

	public void setSub( Segment sub ) {
		this.sub = sub;
	}

	public Segment getSup() {
		return sup;
	}

	public void setSup( Segment sup ) {
		this.sup = sup;
	}

}
