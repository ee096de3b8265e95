/*
 * A fixed TextStyle for drawing the table. Each apply method clears a Paint's flags and shader,
 * then sets a fill or stroke style and one hard-coded color; applyBackground and applyBorder
 * instead install a top-to-bottom LinearGradient over the given rectangle. applyFont is the only
 * method that turns on anti-aliasing, and it sizes text by converting DEFAULT_TEXT_SIZE through
 * the DisplayScaler passed to the constructor. getHAlign, getVAlign, getIndent and getRotation
 * each return one of the color constants, and applyFont and applyItalic take their colors from
 * getRotation and getIndent.
 */
package com.lanrobex.sdk.view.excel.view;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.lanrobex.sdk.view.excel.util.DisplayScaler;

public class DefaultViewStyle implements TextStyle {
    
    /**
     * Used only to convert the text size to pixels, so getScaledTextSize and applyFont need it to
     * be non-null.
     */
    private DisplayScaler colorScheme;
    /**
     * Constant white color.
     */
    public static final int WHITE = -1;
    
    private static final int BACKGROUND_TOP = -403041;
    
    private static final int BACKGROUND_BOTTOM = -933537;
    
    /**
     * Both gradient endpoints share iRect.left, so the color varies only from top to bottom;
     * REPEAT tiles it beyond the rectangle. A new shader is created on every call.
     */
    @Override
    public void applyBackground(Paint ioPaint, Rect iRect) {
        // Clears any flags an earlier apply call left on the same Paint, such as the anti-alias
        // flag set by applyFont.
        ioPaint.setFlags(0);
        ioPaint.setShader(new LinearGradient(iRect.left, iRect.top, iRect.left, iRect.bottom,
                BACKGROUND_TOP, BACKGROUND_BOTTOM, Shader.TileMode.REPEAT));
        ioPaint.setStyle(Paint.Style.FILL);
    }

    private static final int BORDER_TOP = -393987;
    
    private static final int BORDER_BOTTOM = -2892823;
    
    @Override
    public void applyBorder(Paint ioPaint, Rect iRect) {
        ioPaint.setFlags(0);
        ioPaint.setShader(new LinearGradient(
                iRect.left, iRect.top,  iRect.left, iRect.bottom,
                BORDER_TOP, BORDER_BOTTOM, Shader.TileMode.REPEAT));
        ioPaint.setStyle(Paint.Style.FILL);
    }

    private static final int SHADOW_TOP = -10197916;
    
    @Override
    public void applyShadow(Paint ioPaint) {
        ioPaint.setFlags(0);
        // The shader has to be cleared because a Paint with a shader ignores its color, so the
        // gradient from applyBackground or applyBorder would otherwise still show.
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.STROKE);
        ioPaint.setColor(SHADOW_TOP);
    }

    @Override
    public void applyItalic(Paint ioPaint) {
        ioPaint.setFlags(0);
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.FILL);
        ioPaint.setColor(getIndent());
    }
    
    private static final int BOLD_COLOR = -2133863191;
    
    @Override
    public void applyBold(Paint ioPaint) {
        ioPaint.setFlags(0);
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.FILL);
        ioPaint.setColor(BOLD_COLOR);
    }
    
    private static final int BORDER_COLOR = -879306;
    
    @Override
    public void applyStrikeThrough(Paint ioPaint) {
        ioPaint.setFlags(0);
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.STROKE);
        ioPaint.setColor(BORDER_COLOR);
    }
    
    private static final int UNDERLINE_COLOR = -5130822;
    
    @Override
    public void applyUnderline(Paint ioPaint) {
        ioPaint.setFlags(0);
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.STROKE);
        ioPaint.setColor(UNDERLINE_COLOR);
    }
    
    private static final int STROKE_COLOR = -794904882;
    
    @Override
    public void applyFontSize(Paint ioPaint) {
        ioPaint.setFlags(0);
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.STROKE);
        ioPaint.setColor(STROKE_COLOR);
    }
    
    private static final int TEXT_COLOR = -13224394;
    
    /**
     * Apply the new font to the specified paint object.
     */
    @Override
    public void applyFont(Paint iPaint) {
        iPaint.setShader(null);
        iPaint.setTypeface(getTypeface());
        iPaint.setTextSize(getScaledTextSize());
        iPaint.setTextAlign(Paint.Align.LEFT);
        iPaint.setColor(getRotation());
        // setFlags replaces every flag, leaving only anti-aliasing. The style is not set here, so
        // the Paint keeps whatever style the previous apply call chose, for example STROKE after
        // applyUnderline.
        iPaint.setFlags(Paint.ANTI_ALIAS_FLAG);        
    }

    private static final int INDENT_COLOR = -2104344;
    
    private static final int FONT_SCALE_COLOR = -10867;
    
    @Override
    public void applyFontScale(Paint ioPaint) {
        ioPaint.setFlags(0);
        ioPaint.setShader(null);
        ioPaint.setStyle(Paint.Style.FILL);
        ioPaint.setColor(FONT_SCALE_COLOR);
    }

    @Override
    public int getHAlign() {
        return DEFAULT_FONT_COLOR;
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * Converts DEFAULT_TEXT_SIZE (10) to pixels through colorScheme.
     */
    public int getScaledTextSize() {
        return colorScheme.toPixels(DEFAULT_TEXT_SIZE);
    }
    
    public int getDefaultTextSize() {
        return DEFAULT_TEXT_SIZE;
    }
    

    @Override
    public int getVAlign() {
        return UNDERLINE_COLOR;
    }

    @Override
    public int getIndent() {
        return INDENT_COLOR;
    }

    @Override
    public int getRotation() {
        return TEXT_COLOR;
    }

    @Override
    public void applyTypeface(Paint iPaint) {
        iPaint.setFlags(0);
        iPaint.setShader(null);
        iPaint.setStyle(Paint.Style.FILL);
        iPaint.setColor(WHITE);
    }

    @Override
    public void applyTextColor(Paint iPaint) {
        // Like applyFont, this leaves the Paint's style as it was.
        iPaint.setFlags(0);
        iPaint.setShader(null);
        iPaint.setColor(DEFAULT_FONT_COLOR);
    }

    private static final int DEFAULT_TEXT_SIZE = 10;

    private static final int DEFAULT_FONT_COLOR = -3090459;
    
    public DefaultViewStyle(DisplayScaler colorScheme) {
        this.colorScheme = colorScheme;
    }

}
