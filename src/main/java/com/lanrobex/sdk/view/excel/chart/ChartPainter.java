/*
 * Wraps an Android Canvas with one Paint for shapes and one anti-aliased TextPaint for text, so
 * callers set colour, size and typeface once and then make several drawing calls that share that
 * state. Shape methods use paint and text methods use textPaint; setColor and setTextColor change
 * them separately. The text helpers draw single-line, rotated, truncated-with-dots and
 * word-wrapped text, and the wrapping ones measure per-character widths to break lines at spaces,
 * tabs or newlines.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextPaint;

public class ChartPainter {
	public Canvas canvas;
    public Paint paint;
    public TextPaint textPaint;
    /**
     * Alignment codes read by the wrapped-text methods; any other value is treated as left.
     */
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 2;

    public ChartPainter(Canvas canvas){
        this.canvas=canvas;
        paint=new Paint();
        textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Newlines are checked separately by the wrapping loops, as forced breaks.
     */
    protected boolean isWhitespace(char ch) {
        return (ch == ' ') || (ch == '\t');
    }

    /**
     * Each edge lies one pixel outside the rectangle, so a fillRect of the same rectangle does not
     * cover the frame.
     */
    public void drawFrame(Rect rect, int color) {

        paint.setColor(color);

        canvas.drawLine(rect.left - 1, rect.top - 1, rect.right + 1, rect.top - 1, paint);

        canvas.drawLine(rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom + 1, paint);

        canvas.drawLine(rect.left - 1, rect.bottom + 1, rect.right + 1, rect.bottom + 1, paint);

        canvas.drawLine(rect.right + 1, rect.top - 1, rect.right + 1, rect.bottom + 1, paint);
    }
    
    public void drawText(String text, float x, float y) {

        if ((text == null) || (text.length() <= 0)) {
            return;
        }

        canvas.drawText(text, x, y,textPaint);
    }

    public void drawRotatedText45(String text, float x, float y) {

        if ((text == null) || (text.length() <= 0)) {
            return;
        }

        float adjX = x;
        // The canvas is turned -45 degrees about the origin, so the target point is mapped through
        // the inverse rotation (0.7071068 being cos 45°). The text then starts at (x, y + half a
        // line height) on screen.
        float adjY = y + getLineHeight() / 2.0f;

        canvas.save();
        canvas.rotate(-45f);
        canvas.drawText(text, (adjX - adjY) * 0.7071068F, (adjX + adjY) * 0.7071068F, textPaint);
        canvas.restore();
    }

    public void drawVerticalText(String text, float x, float y) {

        if ((text == null) || (text.length() <= 0)) {
            return;
        }

        canvas.save();
        // Rotating about (x, y) keeps that point fixed, so the text runs upward from it.
        canvas.rotate(-90f,x,y);
        canvas.drawText(text,x,y,textPaint);
        canvas.restore();

    }

    public void drawTruncatedText(String text, float x, float y, float width) {

        if ((text == null) || (text.length() <= 0)) {
            return;
        }

        String paddedText = "..." + text;

        int length = paddedText.length();

        float[] charWidths = new float[length];

        textPaint.getTextWidths(paddedText,charWidths);

        float lineWidth = 0.0f;

        int i = 0;

        // Stops at the first index where the running width of "..." + text reaches the limit, with
        // the dots counted first so room for them is included.
        while (i < length) {
            lineWidth += charWidths[i];

            if (lineWidth >= width)
                break;
            i++;
        }

        // If the whole padded string fits, the text is drawn without dots. If the limit is hit
        // within the first character, i drops to -1 and nothing is drawn.
        if (i < length) {
            i--;

            if (i > 0) {
                // i counts characters of the padded string, which includes three dots; subtracting
                // four maps it back into text and drops one more character. When i is below 4 no
                // character of text is kept and only the dots are drawn.
                int endPos = Math.max(i - 4, 0);
                String outStr = text.substring(0, endPos);
                outStr = outStr + "...";
                canvas.drawText(outStr,x,y,textPaint);
            }
        }
        else {
            canvas.drawText(text,x,y,textPaint);
        }
    }

    /**
     * Clipped to bounds. Each pass measures until a newline or overflow, remembering the last
     * space or tab as the break. If a pass finds no break, the whole string from its start is
     * drawn on the current line and drawing stops.
     */
    public void drawWrappedText(String text, Rect bounds, int alignment) {

        if (text == null) {
            return;
        }

        int length = text.length();

        if (length <= 0) {
            return;
        }
        float[] charWidths = new float[length];

        textPaint.getTextWidths(text, charWidths);

        float boundWidth = bounds.width();
        float lineHeight = textPaint.getFontSpacing();

        float posX = 0.0f;
        float posY = bounds.top;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this sets the first baseline about one glyph height below the
        // top.
        posY -= (fm.ascent + fm.descent);

        int startPos = 0;
        int endPos = 0;
        float lineWidth = 0.0f;
        float lastWidth = 0.0f;

        // The canvas state is saved and restored at the end; the early break still reaches that
        // restore.
        canvas.save();
        canvas.clipRect(bounds);

        int i = 0;
        while (i < length)
        {
            int j;

            while (i < length) {

                char chr = text.charAt(i);

                if (isWhitespace(chr)) {
                    endPos = i;
                    lastWidth = lineWidth;
                }

                if (chr == '\n') {
                    endPos = i;
                    lastWidth = lineWidth;
                    break;
                }

                lineWidth += charWidths[i];

                if (lineWidth > boundWidth) {
                    break;
                }

                i++;
            }

            // Reaching the end makes the remaining characters the final line.
            if (i >= length) {
                endPos = length;
                lastWidth = lineWidth;
            }
            if (endPos <= 0) {
                canvas.drawText(text,bounds.left,posY,textPaint);
                break;
            }

            // Alignment uses lastWidth, the width measured up to the break, not including the
            // overflowing characters.
            switch (alignment) {

                case ALIGN_CENTER:
                    posX = bounds.left + (boundWidth - lastWidth) / 2.0f;
                    break;
                case ALIGN_RIGHT:
                	posX = bounds.left + (boundWidth - lastWidth);
                    break;
                default:
                    posX = bounds.left;
            }
            String outStr = text.substring(startPos, endPos);
            canvas.drawText(outStr,posX,posY,textPaint);
            posY += lineHeight;
            if (endPos >= length)
                break;
            // Restarts just past the break character, which is dropped; characters after it that
            // overflowed are measured again on the next line.
            i = j = endPos + 1;
            startPos = j;
            endPos = 0;
            lineWidth = 0.0f;
        }

        canvas.restore();
    }

    /**
     * Like drawWrappedText but without clipping, with the first baseline one ascent below the top
     * and each line drawn over a box in paint's colour. A pass with no break takes the rest of the
     * string from startPos as one line.
     */
    public void drawWrappedTextBox(String text, Rect bounds, int alignment) {
        if (text == null) {
            return;
        }

        int length = text.length();

        if (length <= 0) {
            return;
        }

        float[] charWidths = new float[length];

        textPaint.getTextWidths(text, charWidths);
        float boundWidth = bounds.width();

        float lineHeight = textPaint.getFontSpacing();

        float posX = 0.0f;
        float posY = bounds.top;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        posY -= fm.ascent;

        int startPos = 0;
        int endPos = 0;
        float lineWidth = 0.0f;
        float lastWidth = 0.0f;
        Rect textBounds = new Rect();
        String str;
        int i = 0;
        while (i < length)
        {
            int j;

            while (i < length) {

                char chr = text.charAt(i);

                if (isWhitespace(chr)) {
                    endPos = i;
                    lastWidth = lineWidth;
                }

                if (chr == '\n') {
                    endPos = i;
                    lastWidth = lineWidth;
                    break;
                }

                lineWidth += charWidths[i];

                if (lineWidth > boundWidth) {
                    break;
                }

                i++;
            }

            if (i >= length) {
                endPos = length;
                lastWidth = lineWidth;
            }

            // No break found: the rest from startPos becomes the last line, measured directly
            // because lineWidth stopped at the overflow.
            if (endPos <= 0) {
            	endPos = length;
            	lastWidth = textPaint.measureText(text, startPos, length);
            }

            switch (alignment) {
                case ALIGN_CENTER:
                    posX = bounds.left + (boundWidth - lastWidth) / 2.0f;
                    break;
                case ALIGN_RIGHT:
                    posX = bounds.left + (boundWidth - lastWidth);
                    break;
                default:
                    posX = bounds.left;
            }

            String outStr = text.substring(startPos, endPos);
            str = text;
            int leftPadding = startPos;
            int rightPadding = endPos;
            
            // Glyph bounds are relative to the baseline origin, so they are shifted to (posX,
            // posY) below.
            textPaint.getTextBounds(str, leftPadding, rightPadding, textBounds);
            // Integer quarter of the ink height, e.g. 21 gives 5, added on every side of the box.
            float padding = textBounds.height() / 4;
            
            textBounds.left += posX - padding;
            textBounds.top += posY - padding;
            
            textBounds.right += posX + padding;
            textBounds.bottom += posY + padding;
            
            canvas.drawRect(textBounds, paint);

            canvas.drawText(outStr,posX,posY,textPaint);

            posY += lineHeight;

            if (endPos >= length) {
                break;
            }

            i = j = endPos + 1;
            startPos = j;
            endPos = 0;
            lineWidth = 0.0f;
        }
    }
    

    
    /**
     * The previous style is restored, so the fill does not change later strokes.
     */
    public void fillPath(Path path, int color) {

        paint.setColor(color);
        Paint.Style mode = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
        paint.setStyle(mode);
    }

    /**
     * Uses paint's current style; this class sets the style only inside fillPath, which restores
     * it.
     */
    public void fillRect(Rect rect, int color) {

        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
    public float getAscent() {
    	return textPaint.getFontMetrics().ascent;
    }

    public float getDescent() {
    	   return textPaint.getFontMetrics().descent;
    }

    public float getLineHeight() {
        return textPaint.getFontSpacing();
    }

    /**
     * Returns the ink-bounds width from getTextBounds, which can differ from the summed advance
     * widths the wrapping methods use; an empty string gives 0.
     */
    public float measureTextWidth(String str) {

        int length = str.length();
        Rect rect = new Rect();
        if (length > 0) {
            textPaint.getTextBounds(str,0,length,rect);
            return rect.width();
        }
        else {
            return 0.0f;
        }
    }
    
	/**
	 * Uses paint's current colour, as last set by setColor, fillRect, fillPath or drawFrame.
	 */
	public void drawLine(float startX,float startY,float endX,float endY ){
		canvas.drawLine(startX,startY,endX,endY,paint);	
	}

	public void setColor(int color){
		this.paint.setColor(color);
	}
	
	/**
	 * Typeface.create by family name falls back to a default family if the device lacks that font.
	 */
	public void setFontNormal(){
		Typeface typeFace=Typeface.create("Verdana",Typeface.NORMAL);
		textPaint.setTypeface(typeFace);
	}
	
	public void setTextColor(int color){
		textPaint.setColor(color);
	}
	
	public void setTextSize(float size){
		textPaint.setTextSize(size);
	}
	
	public void setFontBold(){
		Typeface typeFace=Typeface.create("Verdana",Typeface.BOLD);
		textPaint.setTypeface(typeFace);
	}
}
