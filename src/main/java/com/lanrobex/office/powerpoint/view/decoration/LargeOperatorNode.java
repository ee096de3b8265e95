/*
 * Measures and draws one operator symbol, taken from a named property, as a single piece of text
 * with no child nodes. computeExtent sizes it from the text style's metrics and the measured name.
 * draw lowers the baseline by the full depth for integral signs but only partly for other symbols.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.animation.NamedProperty;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class LargeOperatorNode extends ShapeNode{

    /**
     * Supplies both the style category and the symbol text.
     */
    private NamedProperty source;
	public LargeOperatorNode(NamedProperty source, RenderContext renderContext, ColorScheme colorScheme , int level ,  FormulaType mathStyle){
    	super(renderContext,colorScheme,level,mathStyle);
    	this.source = source;
        reset();
     
    }
	@Override
	public void draw(float offsetX, float offsetY, Canvas canvas) {
		if(source != null){
			if(source.getCategory() != null){
				applyTextStyle(source.getCategory(),colorScheme, level, mathStyle);
			}
		}
		if(source.getName() != null){
			String be = transform.convert(source.getName());
			String captured;
			captured = escapeUnicode(source.getName());
			// The name is compared in escaped form against U+222B through U+2230, the integral
			// signs; those get the baseline at leftExtent + rightExtent. Any other symbol uses
			// 0.65 of the depth, so with leftExtent 13 and rightExtent 4 it sits at 15.6 instead
			// of 17.
			if(!"\\u222b".equals(captured)
					&&!"\\u222c".equals(captured)
					&&!"\\u222d".equals(captured)
					&&!"\\u222e".equals(captured)
					&&!"\\u222f".equals(captured)
					&&!"\\u2230".equals(captured) )
				canvas.drawText(be, offsetX, leftExtent+offsetY+0.65f*rightExtent ,textProps.getPaint());
			else
				canvas.drawText(be, offsetX, leftExtent+offsetY+rightExtent ,textProps.getPaint());
		}
	}

	@Override
	public void computeExtent() {
		if(source != null){
			if(source.getCategory() != null){
				applyTextStyle(source.getCategory(),colorScheme, level, mathStyle);
			}
		}
		// Extents only grow here, so a larger value kept from reset wins; an ascent of 20
		// contributes 13.
		float ascent = textProps.getAscent()*0.65f;// only part of the ascent is counted
		float descent = textProps.getDescent();
		if(ascent > leftExtent)
			leftExtent = ascent;
		if(descent > rightExtent)
			rightExtent = descent;
		extent = leftExtent+rightExtent;
		// The width is the measured name text.
		childSpan = textProps.measureText(source.getName());
	}

	@Override
	public void positionChildren() {
		// Sets this node's own offsets, since there are no children to place.
		offsetX = 0;
		offsetY = this.leftExtent;
	}
	public NamedProperty getSource() {
		return source;
	}
	public void setSource(NamedProperty source) {
		this.source = source;
	}
	@Override
	public void buildChildren() {
		
	}
  
}
