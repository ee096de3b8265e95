/*
 * Places a raised row after a base row, lifting it by a shift derived from the style's descent and
 * both rows' extents. Child 0 is the base and child 1 the superscript. computeExtent fills
 * superShift and the node extents before positionChildren reads them. draw paints each child at
 * its stored offset plus the given one.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math2.MathSuperscript;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

@SuppressWarnings("deprecation")
/**
 * this represents behavior of sup shift
 */
public class SuperScriptNode extends ShapeNode{
	private MathSuperscript source;
    /**
     * Height above the baseline of the superscript's top edge; zeroed by reset.
     */
    private float superShift;
    public SuperScriptNode(MathSuperscript source, RenderContext renderContext, ColorScheme colorScheme , int level ,  FormulaType mathStyle){
    	super(renderContext,colorScheme,level,mathStyle);
    	this.source = source;
    	buildChildren();
        reset();
    }
	@Override
	public void draw(float offsetX, float offsetY, Canvas canvas) {
		ShapeNode b = getChild(0);
		ShapeNode u = getChild(1);
		b.draw(b.offsetX+offsetX, b.offsetY+offsetY, canvas);
		u.draw(u.offsetX+offsetX, u.offsetY+offsetY, canvas);
		
	}
	@Override
	public void reset(){
		superShift = 0f;
		super.reset();
	}
	@Override
	public void computeExtent() {
		if(source.getProperties() != null)
			if(source.getProperties().getCategory() != null)
				applyTextStyle(source.getProperties().getCategory(),colorScheme, level, mathStyle);
		ShapeNode b = getChild(0);
		ShapeNode u = getChild(1);
		
		// Both children are reset before their spans and extents are read.
		b.reset();
		u.reset();
		
		childSpan = b.getChildSpan() + u.getChildSpan();
		
        final float middleHeight = textProps.getDescent() * 2.75f;

		// Example with descent 4 (middleHeight 11): a superscript with leftExtent 8 and extent 12,
		// beside a base with leftExtent 16, starts at 14.05 and is lifted to 16.85.
		superShift = u.getLeftExtent()+0.55f*middleHeight;
		// If the superscript would sit far below the base's top, it is lifted to the threshold.
		if (superShift < b.getLeftExtent() + u.getLeftExtent() - middleHeight * 0.65f) {
			superShift = b.getLeftExtent() + u.getLeftExtent() - middleHeight * 0.65f;
		}
		// Keeps the superscript's bottom at least a quarter of middleHeight above the baseline. In
		// the example the gap is 4.85 against 2.75, so nothing changes.
		if (superShift - u.getExtent() < middleHeight * 0.25f) {
			superShift = u.getExtent() + middleHeight * 0.25f;
		}

		// Only the upper side can grow; the depth stays the base's.
		leftExtent = superShift > b.getLeftExtent() ? superShift: b.getLeftExtent();
		rightExtent = b.getRightExtent(); 
		extent = leftExtent+rightExtent;

	}

	@Override
	public void positionChildren() {
		ShapeNode b = getChild(0);
		ShapeNode u = getChild(1);
		b.setOffsetX(offsetX);
		b.setOffsetY(leftExtent - b.getLeftExtent());
		u.setOffsetX(offsetX + b.getChildSpan());
		// The superscript's top goes at leftExtent - superShift. In the example both values are
		// 16.85, so the superscript touches the node's top while the base moves down 0.85.
		u.setOffsetY(leftExtent - superShift);
	}
	public MathSuperscript getSource() {
		return source;
	}
	public void setSource(MathSuperscript source) {
		this.source = source;
	}
	@Override
	public void buildChildren() {
		// A row is added only when both the part and its row are non-null. The superscript goes
		// one level deeper with the Sup style.
		if(source.getBase() != null)
			if(source.getBase().getRow() != null)
				addChild(new ElementView(source.getBase().getRow(),renderContext,colorScheme, level, mathStyle));
		if(source.getSuperscript() != null)
			if(source.getSuperscript().getRow() != null)
				addChild(new ElementView(source.getSuperscript().getRow(),renderContext,colorScheme, level + 1, FormulaType.Sup));
	}
}
