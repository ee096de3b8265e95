/*
 * Configures an Android Paint to stroke a line from a resolved property chain: cap, join, miter
 * limit, width, fill and dash effect. applyStroke resolves the line description against the font
 * scheme. A null result makes the paint transparent; otherwise it may layer the line's own color
 * onto the color scheme and passes everything to applyStrokeProperties. Each kind of fill is
 * handed to a shared CellFillRenderer, which writes it into the paint. Dash intervals are
 * multiplied by the scaled pixel width, so a dash pattern lengthens as the line thickens.
 */
package com.lanrobex.office.powerpoint.view.draw;

import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.PathDashPathEffect;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.IntArrayValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.common.CompoundLineType;
import com.lanrobex.office.powerpoint.common.LineEnums;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class CellBorderRenderer {

	/**
	 * One helper instance serves every call and writes the solid, gradient, duotone or transparent
	 * fill into whichever paint it is given.
	 */
	private CellFillRenderer strategy = new CellFillRenderer();

	public void applyStroke(Paint stroke, TypefaceSpec lineFill, FontScheme fontScheme, ColorScheme styleColor,
			float width, float height, RenderContext renderContext) {
		PropertyChain fill = lineFill.resolve(fontScheme);
		Color2 color = lineFill.getColor();
		if (fill == null) {
			strategy.setTransparent(stroke);
		} else {
			// When the line carries its own color, a StyleColorScheme built from the scheme and
			// that color is passed on in place of the plain scheme.
			ColorScheme colorSource = styleColor;
			if (color != null) {
				if (color != null) {
					colorSource = new StyleColorScheme(styleColor, color);
				}
			}
			applyStrokeProperties(stroke, fill, colorSource, width, height, renderContext);
		}
	}

	public void applyStrokeProperties(Paint stroke, PropertyChain propertyChain, ColorScheme colorSource,
			float width, float height, RenderContext renderContext) {
		stroke.setStrokeCap(toPaintCap(propertyChain.getLineCap()));
		stroke.setStrokeJoin(toPaintJoin(propertyChain.getLineJoin()));
		// The stored miter limit is scaled by 1000, so a stored 8000 becomes a Paint miter of 8.0.
		stroke.setStrokeMiter(propertyChain.getMiterLimit() / 1000.0F);
		// The scaled width is kept because the dash intervals below are multiples of it.
		float scaledLineWidth = renderContext.toScaledPixels(propertyChain.getLineWidth());
		stroke.setStrokeWidth(scaledLineWidth);
		PropertyValue2 lineFill = propertyChain.getLineFill();
		// A missing or unrecognized fill leaves the stroke transparent; width and height are used
		// only for gradient fills.
		if (lineFill != null) {
			if (PropertyValue2.ColorReference.class.isInstance(lineFill)) {
				PropertyValue2.ColorReference colorRef = (PropertyValue2.ColorReference) lineFill;
				strategy.applySolidFill(stroke, colorRef, colorSource);
			} else if (PropertyValue2.Gradient.class.isInstance(lineFill)) {
				PropertyValue2.Gradient gradient = (PropertyValue2.Gradient) lineFill;
				strategy.applyGradientFill(stroke, gradient, colorSource, width, height);
			} else if (PropertyValue2.ConnectorEnds.class.isInstance(lineFill)) {
				// A ConnectorEnds value goes through applyDuotoneFill, the only fill helper that
				// also receives the render context.
				PropertyValue2.ConnectorEnds duotone = (PropertyValue2.ConnectorEnds) lineFill;
				strategy.applyDuotoneFill(stroke, duotone, colorSource, renderContext);
			} else {
				strategy.setTransparent(stroke);
			}
		} else {
			strategy.setTransparent(stroke);
		}
		IntArrayValue dashPattern = propertyChain.getDashPattern();
		DashPathEffect dashPathEffect = null;
		// TYPE_1 (solid) and NONE need no dash effect. The match is by class, so any instance of those
		// classes counts.
		if (dashPattern != null && !IntArrayValue.TYPE_1.getClass().isInstance(dashPattern)
				&& !IntArrayValue.NONE.getClass().isInstance(dashPattern)) {
			int[] values = dashPattern.getValues();
			float[] intervals = new float[values.length];
			for (int i = 0; i != values.length; ++i) {
				// Each dash entry counts in line widths: an entry of 3 on a 2 px line gives an
				// interval of 6 px.
				intervals[i] = values[i] * scaledLineWidth;
			}
			dashPathEffect = new DashPathEffect(intervals, intervals.length);
		}
		PathDashPathEffect headPathEffect = null;
		headPathEffect = createPathDashEffect(propertyChain.getCompoundLineType());
		// Whichever effect exists is installed; when both exist, ComposePathEffect runs the dash
		// effect first and the head effect on its output. When neither exists, the paint keeps
		// whatever path effect it already had.
		if (dashPathEffect == null) {
			if (headPathEffect != null) {
				stroke.setPathEffect(headPathEffect);
			}
		} else {
			if (headPathEffect == null) {
				stroke.setPathEffect(dashPathEffect);
			} else {
				stroke.setPathEffect(new ComposePathEffect(headPathEffect, dashPathEffect));
			}
		}
	}

	private PathDashPathEffect createPathDashEffect(CompoundLineType compoundLineType) {
		return null;
	}

	/**
	 * Flat maps to Paint's BUTT cap; any other unlisted value throws IllegalStateException, and a
	 * null cap makes the switch throw NullPointerException.
	 */
	private Cap toPaintCap(LineEnums.LineCap lineCap) {
		Cap cap;
		switch (lineCap) {
		case Round:
			cap = Cap.ROUND;
			break;
		case Flat:
			cap = Cap.BUTT;
			break;
		case Square:
			cap = Cap.SQUARE;
			break;
		default:
			throw new IllegalStateException();
		}
		return cap;
	}

	/**
	 * Any unlisted join throws IllegalStateException, and a null join makes the switch throw
	 * NullPointerException.
	 */
	private Join toPaintJoin(LineEnums.LineJoin lineJoin) {
		Join join;
		switch (lineJoin) {
		case Round:
			join = Join.ROUND;
			break;
		case Bevel:
			join = Join.BEVEL;
			break;
		case Miter:
			join = Join.MITER;
			break;
		default:
			throw new IllegalStateException();
		}
		return join;
	}
}
