/*
 * Reads line formatting values by numeric code from a TextProperties2 registry: width, compound
 * type, dash pattern, fill, arrow ends, join, miter limit, cap and pen alignment. A code missing
 * from this chain's registry is looked up in its parent chain, and so on until one answers or the
 * parent is null. A new chain uses TextProperties2.DEFAULT_DEFINITION as its parent until
 * setParent replaces it. The getters dereference the found value, so each code they read must be
 * defined somewhere along the chain.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntArrayValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.common.CompoundLineType;
import com.lanrobex.office.powerpoint.common.LineEnums.ArrowHead;
import com.lanrobex.office.powerpoint.common.LineEnums.ArrowLength;
import com.lanrobex.office.powerpoint.common.LineEnums.ArrowWidth;
import com.lanrobex.office.powerpoint.common.LineEnums.LineCap;
import com.lanrobex.office.powerpoint.common.LineEnums.LineJoin;
import com.lanrobex.office.powerpoint.common.LineEnums.PenAlignment;

public class PropertyChain {
	private TextProperties2 properties;
    private PropertyChain parent;
    public PropertyChain(TextProperties2 props) {
    	this.properties=props;
        this.parent = TextProperties2.DEFAULT_DEFINITION;
    }
    
    /**
     * Passing null makes this chain the last one searched. A chain that leads back to itself would
     * make findProperty recurse without end.
     */
    public void setParent(PropertyChain parent) {
        this.parent = parent;
    }
    
    public void resetParent() {
        this.parent = TextProperties2.DEFAULT_DEFINITION;
    }
    
    /**
     * Returns the immediate parent when one is set, and otherwise this chain itself.
     */
    public PropertyChain getRoot() {
        return (parent != null) ? parent : this;
    }
    
    /**
     * Checks this chain's own registry first, then recurses into the parent, so the nearest chain
     * that defines a code wins. The result is null only when no chain in the line has the code.
     */
    @SuppressWarnings("unchecked")
	private <T extends Property> T findProperty(int code) {
        T result = (T) properties.getProperty(code);
        if (result == null && parent != null) {
            result = parent.findProperty(code);
        }
        return result;
    }

	/**
	 * Throws IllegalArgumentException unless the width is stored in unit 2.
	 */
	public int getLineWidth() {
		Measure lvl=findProperty(1801);
		Preconditions.checkArgument(lvl.getUnit() == 2);
		return lvl.getValue();
	}
	
	public CompoundLineType getCompoundLineType() {
		return (CompoundLineType)((EnumValue)findProperty(1802)).getValue();
	}

	public IntArrayValue getDashPattern() {
		return (IntArrayValue)findProperty(1803);
	}

	public PropertyValue2 getLineFill() {
		return (PropertyValue2)findProperty(1804);
	}

	/**
	 * The head codes run type 1805, width 1806 and length 1807; the tail codes follow the same
	 * order from 1808 to 1810.
	 */
	public ArrowHead getHeadType() {
		return (ArrowHead)((EnumValue)findProperty(1805)).getValue();
	}

	public ArrowLength getHeadLength() {
		return (ArrowLength)((EnumValue)findProperty(1807)).getValue();
	}

	public ArrowWidth getHeadWidth() {
		return (ArrowWidth)((EnumValue)findProperty(1806)).getValue();
	}
	public ArrowHead getTailType() {
		return (ArrowHead)((EnumValue)findProperty(1808)).getValue();
	}
	public ArrowLength getTailLength() {
		return (ArrowLength)((EnumValue)findProperty(1810)).getValue();
	}
	public ArrowWidth getTailWidth() {
		return (ArrowWidth)((EnumValue)findProperty(1809)).getValue();
	}

	public LineJoin getLineJoin() {
		return (LineJoin)((EnumValue)findProperty(1811)).getValue();
	}

	public int getMiterLimit() {
		return ((FixedValue)findProperty(1812)).getValue();
	}

	public LineCap getLineCap() {
		return(LineCap)((EnumValue)findProperty(1813)).getValue();
	}

	public PenAlignment getPenAlignment() {
		return (PenAlignment)((EnumValue)findProperty(1814)).getValue();
	}
}
