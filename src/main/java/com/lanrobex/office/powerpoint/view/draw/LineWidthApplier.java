/*
 * Sets the OpenGL line width to the chain's line width converted to scaled pixels by the render
 * context; the color source is not read.
 */
package com.lanrobex.office.powerpoint.view.draw;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import javax.microedition.khronos.opengles.GL10;

public class LineWidthApplier {
	public void applyLineWidth(GL10 gl, PropertyChain useFill, ColorScheme colorSource, RenderContext textStyle) {
		gl.glLineWidth(textStyle.toScaledPixels(useFill.getLineWidth()));
	}
}
