/*
 * Places a subscript row after a base row, lowering it by a shift computed from the style's
 * descent and both rows' extents. The constructor adds the base as child 0 and the subscript as
 * child 1. computeExtent must run before positionChildren, which reads leftExtent and subShift.
 * draw adds its offset to each child's stored position.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math2.MathSubscript;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class SubScriptNode extends ShapeNode{
	private MathSubscript source;
    /**
     * Depth below the baseline of the subscript's bottom edge; zeroed by reset.
     */
    private float subShift;
    public SubScriptNode(MathSubscript source, RenderContext renderContext, ColorScheme colorScheme , int level ,  FormulaType mathStyle){
    	super(renderContext,colorScheme,level,mathStyle);
    	this.source = source;
    	buildChildren();
        reset();
    }
	@Override
	public void draw(float offsetX, float offsetY, Canvas canvas) {
		ShapeNode b = getChild(0);
		ShapeNode l = getChild(1);
		b.draw(b.offsetX+offsetX, b.offsetY+offsetY, canvas);
		l.draw(l.offsetX+offsetX, l.offsetY+offsetY, canvas);
		
	}
	@Override
	public void reset(){
		subShift= 0;
		super.reset();
	}
	@Override
	public void computeExtent() {
		if(source.getProperties() != null)
			if(source.getProperties().getCategory() != null)
				applyTextStyle(source.getProperties().getCategory(),colorScheme, level, mathStyle);
		ShapeNode b = getChild(0);
		ShapeNode l = getChild(1);
		
		// Both children are reset before their spans and extents are read.
		b.reset();
		l.reset();
		
		childSpan = b.getChildSpan() + l.getChildSpan();
		
        final float middleHeight = textProps.getDescent() * 2.75f;

		// Example with descent 4 (middleHeight 11): a subscript with rightExtent 3 and extent 12
		// under a base of depth 4 gives 6.85. That is above the 5.1 floor, and it leaves the
		// subscript's top 5.15 over the baseline, so no cap applies.
		subShift = l.getRightExtent()+0.35f*middleHeight;
		if (subShift < b.getRightExtent() + middleHeight * 0.1f) {
			subShift = b.getRightExtent() + middleHeight * 0.1f;
		}
		// If the subscript would reach more than 0.8 middleHeight above the baseline, it is pushed
		// down to that limit.
		if (l.getExtent() - subShift > middleHeight * 0.8f) {
			subShift = l.getExtent() - middleHeight * 0.8f;
		}
		// The height above the baseline is the base's alone; the subscript is not counted in it.
		leftExtent = b.getLeftExtent();
		rightExtent = subShift > b.getRightExtent() ? subShift : b.getRightExtent(); 
		extent = leftExtent+rightExtent;
	}

	@Override
	public void positionChildren() {
		ShapeNode b = getChild(0);
		ShapeNode l = getChild(1);
		b.setOffsetX(offsetX);
		b.setOffsetY(leftExtent - b.getLeftExtent());
		// The subscript starts right after the base's width, and its top is placed so that its
		// bottom lands subShift below the baseline at leftExtent.
		l.setOffsetX(offsetX + b.getChildSpan());
		l.setOffsetY(leftExtent + subShift - l.getExtent());
	}
	public MathSubscript getSource() {
		return source;
	}
	public void setSource(MathSubscript source) {
		this.source = source;
	}
	@Override
	public void buildChildren() {
		// A row is added only when both the part and its row are non-null. The base keeps this
		// node's level and style, and the subscript goes one level deeper with the Sub style.
		if(source.getBase() != null)
			if(source.getBase().getRow() != null)
				addChild(new ElementView(source.getBase().getRow(),renderContext,colorScheme, level, mathStyle));
		if(source.getSubscript() != null)
			if(source.getSubscript().getRow() != null)
				addChild(new ElementView(source.getSubscript().getRow(),renderContext,colorScheme, level + 1, FormulaType.Sub));
	}
}
