package com.lanrobex.office.powerpoint.view.shape3d;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.tracking.ResourceTracker;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.gl.BufferUtil;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Encapsulates a 3D object, across both OpenGL and Canvas.
 */
public abstract class GlObject implements ShapeRenderer {

    private LayoutContext context;
    private ResourceTracker resources;

    /**
     * Initializes the object.
     *
     * @param context The initial context.
     */
    public GlObject(LayoutContext context) {
        this.context = context;
        // Each instance acquires its own tracker, which release flushes and finalization disposes.
        this.resources = ResourceTracker.acquire();
    }

    /**
     * Builds the object for OpenGL.
     *
     * @param gl The GL interface.
     */
    @Override
    public void build(GL10 gl) {
        resources.log("onDestroy");
    }

    /**
     * Draws to an OpenGL surface.
     *
     * @param gl The GL interface.
     */
    @Override
    public void draw(GL10 gl) {
        // NO-OP
    }

    /**
     * Draws to a Canvas.
     *
     * @param canvas The canvas.
     */
    @Override
    public void paint(Canvas canvas) {
        // NO-OP
    }

    /**
     * Releases state information.
     */
    @Override
    public void release() {
        resources.flush();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (resources != null) {
                resources.dispose();
            }
            release();
        } finally {
            super.finalize();
        }
    }

    protected ShortBuffer toShortBuffer(short[] values) {
        return BufferUtil.toShortBuffer(values) ;
    }

    protected IntBuffer toIntBuffer(int[] values) {
        return BufferUtil.toIntBuffer(values) ;
    }

    protected FloatBuffer toFloatBuffer(float[] values) {
        return BufferUtil.toFloatBuffer(values) ;
    }

    /**
     * Sets up OpenGL to draw lines with the specified outline style.
     *
     * @param gl The GL interface.
     * @param outline The outline style.
     * @param context The context.
     */
    protected void applyLineStyle(GL10 gl, TypefaceSpec outline, LayoutContext context) {

        ColorScheme theme;
        PropertyChain style;
        Color2 tint;

        style = outline.resolve(context.getSlide());
        tint = outline.getColor();
        theme = context.getStyle();

        // Resolve color.
        if (tint != null) {
            theme = new StyleColorScheme(theme, tint);
        }

        gl.glLineWidth(context.getView().toPixels(style.getLineWidth()));

        Class<PropertyValue2.ColorReference> paintStyleType = PropertyValue2.ColorReference.class;
        PropertyValue2 paint = style.getLineFill();
        // Only a color reference paint can be turned into a GL color; any other paint kind falls
        // back to opaque mid grey.
        if (paintStyleType.isInstance(paint)) {
            int color = ((PropertyValue2.ColorReference) paint).getColor().resolveArgb(theme);
            // Converts 0..255 ARGB channels to GL's 0..1 range, e.g. a red channel of 128 becomes
            // about 0.502.
            gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f);
        } else {
            // Fallback color.
            gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
        }

    }

    /**
     * Sets up OpenGL to fill with the specified style.
     *
     * @param gl The GL interface.
     * @param font The fill style.
     * @param context The context.
     */
    protected void applyFillStyle(GL10 gl, FontSpec font, LayoutContext context) {

        ColorScheme theme;
        PropertyValue2 style;
        Color2 tint;

        style = font.resolve(context.getSlide());
        tint = font.getColor();
        theme = context.getStyle();

        // Resolve color.
        if (tint != null) {
            theme = new StyleColorScheme(theme, tint);
        }

        if (PropertyValue2.ColorReference.class.isInstance(style)) {
            int color = ((PropertyValue2.ColorReference) style).getColor().resolveArgb(theme);
            // Alpha from the resolved color is ignored; fills are always drawn with alpha 1.
            gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1.0f);
        } else {
            // Fallback color.
            gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
        }

    }
}
