package com.lanrobex.office.powerpoint.view.fill;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL fill state of a 3D chart shape: whether its fill is drawn, and the colour set up around
 * the drawing of its faces.
 */
public class ShapeState {

    private PropertyValue2 style;
    private ColorScheme theme;

    /**
     * Resolves the fill against the context's fonts and colours.
     *
     * @param fill The fill style.
     * @param context The context.
     */
    public ShapeState(FontSpec fill, LayoutContext context) {
        style = fill.resolve(context.getSlide());
        theme = context.getStyle();
        Color2 tint = fill.getColor();
        if (tint != null) {
            theme = new StyleColorScheme(theme, tint);
        }
    }

    /**
     * A missing fill or NoFill draws nothing.
     */
    public boolean isVisible() {
        return style != null && !(style instanceof PropertyValue2.NoFill);
    }

    /**
     * Sets the fill colour, blending by its alpha; any fill other than a colour reference falls
     * back to opaque mid grey.
     */
    public void begin(GL10 gl) {
        if (PropertyValue2.ColorReference.class.isInstance(style)) {
            int color = ((PropertyValue2.ColorReference) style).getColor().resolveArgb(theme);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f);
        } else {
            gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
        }
    }

    /**
     * Ends the blending begin turned on.
     */
    public void end(GL10 gl) {
        gl.glDisable(GL10.GL_BLEND);
    }
}
