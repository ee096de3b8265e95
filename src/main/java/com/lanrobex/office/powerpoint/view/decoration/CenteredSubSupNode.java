/*
 * Lays out two script rows stacked one above the other and right-aligned with each other, followed
 * by a third row on the same baseline, then draws all three at the offsets it stored. The
 * constructor builds the children and then resets. computeExtent must run before positionChildren,
 * which reads leftExtent and both shift fields. draw only adds the parent offset to each child's
 * stored offset. leftExtent is the height above the baseline, rightExtent the depth below it,
 * extent their sum and childSpan the width.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math2.MathSubSup;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

@SuppressWarnings("deprecation")
public class CenteredSubSupNode extends ShapeNode{
    /**
     * Its upper, lower and base rows become children 0, 1 and 2 in that order when present.
     */
    private MathSubSup source;
    /**
     * Height above the baseline of the top edge of child 1; set by computeExtent and zeroed by
     * reset.
     */
    private float superShift;
    /**
     * Depth below the baseline of the bottom edge of child 2.
     */
    private float subShift;
    public CenteredSubSupNode(MathSubSup source, RenderContext renderContext, ColorScheme colorScheme , int level ,  FormulaType mathStyle){
    	super(renderContext,colorScheme,level,mathStyle);
    	this.source = source;
    	buildChildren();
        reset();
    }
	@Override
	public void draw(float offsetX, float offsetY, Canvas canvas) {
		ShapeNode u = getChild(1);
		ShapeNode l = getChild(2);
		ShapeNode b = getChild(0);
		u.draw(u.offsetX+offsetX, u.offsetY+offsetY, canvas);
		l.draw(l.offsetX+offsetX, l.offsetY+offsetY, canvas);

		b.draw(b.offsetX+offsetX, b.offsetY+offsetY, canvas);
		
	}
	@Override
	public void reset(){
		superShift = 0f;
		subShift= 0f;
		super.reset();
	}
	@Override
	public void computeExtent() {
		if(source.getProperties() != null)
			if(source.getProperties().getCategory() != null)
				applyTextStyle(source.getProperties().getCategory(),colorScheme, level, mathStyle);
		// Child 1 is raised, child 2 lowered and child 0 sits on the baseline; each child is reset
		// before its spans and extents are read.
		ShapeNode u = getChild(1);
		ShapeNode l = getChild(2);
		ShapeNode b = getChild(0);
		
		u.reset();
		l.reset();
		b.reset();
		
		float uSpan = u.getChildSpan();
		float lSpan = l.getChildSpan();
		// The two stacked rows share one column, so only the wider one adds to child 0's width.
		childSpan = b.getChildSpan() + (uSpan > lSpan ? uSpan : lSpan);
		
        // All gaps below scale with the descent of this node's style; a descent of 4 gives 11.
        final float middleHeight = textProps.getDescent() * 2.75f;
		
		// Example with middleHeight 11: child 1 with leftExtent 8 and extent 12, beside child 0
		// with leftExtent 16, starts at 8 + 6.05 = 14.05. It is raised to 16 + 8 - 7.15 = 16.85,
		// and its bottom then clears the baseline by 4.85, above the 2.75 minimum.
		superShift = u.getLeftExtent()+0.55f*middleHeight;
		if (superShift < b.getLeftExtent() + u.getLeftExtent() - middleHeight * 0.65f) {
			superShift = b.getLeftExtent() + u.getLeftExtent() - middleHeight * 0.65f;
		}
		// Keeps the bottom of child 1 at least a quarter of middleHeight above the baseline.
		if (superShift - u.getExtent() < middleHeight * 0.25f) {
			superShift = u.getExtent() + middleHeight * 0.25f;
		}

		// The bottom of child 2 goes at least 0.1 middleHeight below child 0's bottom. For
		// example, rightExtent 3 with a base depth of 4 gives 3 + 3.85 = 6.85, over the 5.1 floor.
		subShift = l.getRightExtent()+0.35f*middleHeight;
		if (subShift < b.getRightExtent() + middleHeight * 0.1f) {
			subShift = b.getRightExtent() + middleHeight * 0.1f;
		}
		// Pushes child 2 down so its top rises no more than 0.8 middleHeight above the baseline.
		if (l.getExtent() - subShift > middleHeight * 0.8f) {
			subShift = l.getExtent() - middleHeight * 0.8f;
		}
		// Height above and depth below each take the larger of the script reach and child 0's own
		// extent.
		leftExtent = superShift > b.getLeftExtent() ? superShift: b.getLeftExtent();
		rightExtent = subShift > b.getRightExtent() ? subShift : b.getRightExtent(); 
		extent = leftExtent+rightExtent;

	}

	@Override
	public void positionChildren() {
		ShapeNode u = getChild(1);
		ShapeNode l = getChild(2);
		ShapeNode b = getChild(0);
		// The narrower of children 1 and 2 is shifted right by the span difference, so both end
		// where child 0 begins. With spans 10 and 6, child 2 starts at offsetX + 4 and child 0 at
		// offsetX + 10. The top of child 1 lands superShift above the baseline at leftExtent, and
		// the bottom of child 2 lands subShift below it.
		float upperSpan = u.getChildSpan();
		float lowerSpan = l.getChildSpan();
		// Equal spans need no horizontal shift between the two stacked rows.
		if (upperSpan == lowerSpan){
			u.setOffsetX(offsetX);
			u.setOffsetY(leftExtent - superShift);
			l.setOffsetX(offsetX);
			l.setOffsetY(leftExtent + subShift - l.getExtent());
			b.setOffsetX(offsetX + upperSpan);
			b.setOffsetY(leftExtent - b.getLeftExtent());
		}
		else if (upperSpan > lowerSpan) {
			u.setOffsetX(offsetX);
			u.setOffsetY(leftExtent - superShift);
			l.setOffsetX(offsetX + upperSpan - lowerSpan);
			l.setOffsetY(leftExtent + subShift - l.getExtent());
			b.setOffsetX(offsetX + upperSpan);
			b.setOffsetY(leftExtent - b.getLeftExtent());
		}else if (lowerSpan > upperSpan){
			l.setOffsetX(offsetX);
			l.setOffsetY(leftExtent + subShift - l.getExtent());
			u.setOffsetX(offsetX + lowerSpan - upperSpan);
			u.setOffsetY(leftExtent - superShift);
			b.setOffsetX(offsetX + lowerSpan);
			b.setOffsetY(leftExtent - b.getLeftExtent());
		}
			
	}
	
	public MathSubSup getSource() {
		return source;
	}
	public void setSource(MathSubSup source) {
		this.source = source;
	}
	@Override
	public void buildChildren() {
		// A row is added only when both the part and its row are non-null, and the layout methods
		// address children by this insertion order.
		if(source.getUpper() != null)
			if(source.getUpper().getRow() != null)
				addChild(new ElementView(source.getUpper().getRow(),renderContext,colorScheme, level, mathStyle));
		if(source.getLower() != null)
			if(source.getLower().getRow() != null)
				addChild(new ElementView(source.getLower().getRow(),renderContext,colorScheme, level + 1, FormulaType.Sup));
		if(source.getBase() != null)
			if(source.getBase().getRow() != null)
				addChild(new ElementView(source.getBase().getRow(),renderContext,colorScheme, level + 1, FormulaType.Sub));
	}
}
