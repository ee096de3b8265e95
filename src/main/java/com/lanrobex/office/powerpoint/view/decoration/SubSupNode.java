/*
 * Places a raised row and a lowered row in one column after a base row, each shifted from the
 * shared baseline by amounts derived from the style's descent. The constructor adds the base,
 * upper and lower rows as children 0, 1 and 2. computeExtent fills superShift, subShift and the
 * node extents, and positionChildren turns them into child offsets. draw paints each child at its
 * stored offset plus the given one. Gaps here use a descent factor of 3.75, wider than the 2.75 of
 * the other script nodes here.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math2.MathScriptAlign;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

@SuppressWarnings("deprecation")
/**
 * this represents behavior of sub+sup shift
 */
public class SubSupNode extends ShapeNode{
    private MathScriptAlign source;
    /**
     * Height above the baseline of the upper row's top edge.
     */
    private float superShift;
    /**
     * Depth below the baseline of the lower row's bottom edge.
     */
    private float subShift;
    public SubSupNode(MathScriptAlign source, RenderContext renderContext, ColorScheme colorScheme , int level ,  FormulaType mathStyle){
    	super(renderContext,colorScheme,level,mathStyle);
    	this.source = source;
    	buildChildren();
        reset();
    }
	@Override
	public void draw(float offsetX, float offsetY, Canvas canvas) {
		ShapeNode b = getChild(0);
		ShapeNode u = getChild(1);
		ShapeNode l = getChild(2);
		b.draw(b.offsetX+offsetX, b.offsetY+offsetY, canvas);
		u.draw(u.offsetX+offsetX, u.offsetY+offsetY, canvas);
		l.draw(l.offsetX+offsetX, l.offsetY+offsetY, canvas);
		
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
		ShapeNode b = getChild(0);
		ShapeNode u = getChild(1);
		ShapeNode l = getChild(2);
		
		// Children are reset before their spans and extents are read.
		b.reset();
		u.reset();
		l.reset();
		
		float uSpan = u.getChildSpan();
		float lSpan = l.getChildSpan();
		// Both scripts start at the same x, so only the wider one adds to the width.
		childSpan = b.getChildSpan() + (uSpan > lSpan ? uSpan : lSpan);
		
        // A descent of 4 gives 15.
        final float middleHeight = textProps.getDescent() * 3.75f;
		
		// With middleHeight 15, an upper row with leftExtent 8 and extent 12, over a base with
		// leftExtent 16, starts at 16.25. That beats the 14.25 floor, and its bottom clears the
		// baseline by 4.25, over the 3.75 minimum, so the shift stays.
		superShift = u.getLeftExtent()+0.55f*middleHeight;
		if (superShift < b.getLeftExtent() + u.getLeftExtent() - middleHeight * 0.65f) {
			superShift = b.getLeftExtent() + u.getLeftExtent() - middleHeight * 0.65f;
		}
		if (superShift - u.getExtent() < middleHeight * 0.25f) {
			superShift = u.getExtent() + middleHeight * 0.25f;
		}

		// With the same middleHeight, a lower row with rightExtent 3 gets 8.25, above the 5.5
		// floor set by a base depth of 4. An extent of 12 leaves its top 3.75 above the baseline,
		// under the 12 cap.
		subShift = l.getRightExtent()+0.35f*middleHeight;
		if (subShift < b.getRightExtent() + middleHeight * 0.1f) {
			subShift = b.getRightExtent() + middleHeight * 0.1f;
		}
		if (l.getExtent() - subShift > middleHeight * 0.8f) {
			subShift = l.getExtent() - middleHeight * 0.8f;
		}
		// Each side takes the larger of script reach and base, giving leftExtent 16.25 and
		// rightExtent 8.25 in the example.
		leftExtent = superShift > b.getLeftExtent() ? superShift: b.getLeftExtent();
		rightExtent = subShift > b.getRightExtent() ? subShift : b.getRightExtent(); 
		extent = leftExtent+rightExtent;

	}

	@Override
	public void positionChildren() {
		ShapeNode b = getChild(0);
		ShapeNode u = getChild(1);
		ShapeNode l = getChild(2);
		// Both scripts start at the base's right edge. The upper top sits superShift above the
		// baseline at leftExtent, and the lower bottom sits subShift below it.
		b.setOffsetX(offsetX);
		b.setOffsetY(leftExtent - b.getLeftExtent());
		u.setOffsetX(offsetX + b.getChildSpan());
		u.setOffsetY(leftExtent - superShift);
		l.setOffsetX(offsetX + b.getChildSpan());
		l.setOffsetY(leftExtent + subShift - l.getExtent());
	}
	
	public MathScriptAlign getSource() {
		return source;
	}
	public void setSource(MathScriptAlign source) {
		this.source = source;
	}
	@Override
	public void buildChildren() {
		// A row is added only when both the part and its row exist, in the order the layout
		// methods index them.
		if(source.getBase() != null)
			if(source.getBase().getRow() != null)
				addChild(new ElementView(source.getBase().getRow(),renderContext,colorScheme, level, mathStyle));
		if(source.getUpper() != null)
			if(source.getUpper().getRow() != null)
				addChild(new ElementView(source.getUpper().getRow(),renderContext,colorScheme, level + 1, FormulaType.Sup));
		if(source.getLower() != null)
			if(source.getLower().getRow() != null)
				addChild(new ElementView(source.getLower().getRow(),renderContext,colorScheme, level + 1, FormulaType.Sub));
	}
}
