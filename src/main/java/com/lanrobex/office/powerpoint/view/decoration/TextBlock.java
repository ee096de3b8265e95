/*
 * Draws a formula's text runs one after another on a single baseline, with no child nodes.
 * computeExtent sets the height from the style's ascent and descent and sums the runs' widths.
 * draw repeats the same character substitution and conversion, so the painted runs match the
 * measured width.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.math2.MathOMathWrapper;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

@SuppressWarnings("deprecation")
public class TextBlock extends ShapeNode {
    /**
     * Supplies the style category and the list of text runs.
     */
    private MathOMathWrapper source;
    public TextBlock(MathOMathWrapper source, RenderContext renderContext, ColorScheme colorScheme , int level ,  FormulaType mathStyle){
    	super(renderContext,colorScheme,level,mathStyle);
    	this.source = source;
        reset();
    }
	@Override
	public void draw(float offsetX, float offsetY, Canvas canvas) {
		if(source.getContent() != null){
			if(source.getContent().getCategory() != null){
	    		applyTextStyle(source.getContent().getCategory(),colorScheme, level, mathStyle);
	    	}
			// Each run is drawn on the baseline leftExtent below the top, and the next run starts
			// after this one's measured width.
			if(source.getContent().getChars() != null && !source.getContent().getChars().isEmpty()){
				for(StringValue tr : source.getContent().getChars()){
					String be = tr.getValue().replace("&", " ").replace("\u2146", "\uD835\uDC51");
	                String v = transform.convert(be);
					canvas.drawText(v,offsetX,leftExtent+offsetY,textProps.getPaint());
					offsetX+=textProps.measureText(v);
				}
			}
		}
	}

	@Override
	public void computeExtent() {
		if(source.getContent() != null){
			if(source.getContent().getCategory() != null){
	    		applyTextStyle(source.getContent().getCategory(),colorScheme, level, mathStyle);
	    	}
			float ascent = textProps.getAscent();
			float descent = textProps.getDescent();
			// Extents only grow, so larger values left by reset are kept.
			if(ascent > leftExtent)
				leftExtent = ascent;
			if(descent > rightExtent)
				rightExtent = descent;
			extent = leftExtent+rightExtent;
			// Widths are added onto childSpan rather than assigned, and a null or empty run list
			// leaves it unchanged.
			if(source.getContent().getChars() != null && !source.getContent().getChars().isEmpty()){
				for(StringValue tr : source.getContent().getChars()){
					String be = tr.getValue().replace("&", " ").replace("\u2146", "\uD835\uDC51");
	                String v = transform.convert(be);
					childSpan+=textProps.measureText(v);
				}
			}
		}
	}

	@Override
	public void positionChildren() {
		// Sets this node's own offsets, since it has no children to place.
		offsetX = 0;
		offsetY = this.leftExtent;
	}
	@Override
	public void buildChildren() {
		//does nothing
		
	}


}
