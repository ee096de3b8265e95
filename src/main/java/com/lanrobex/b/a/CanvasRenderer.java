/*
 * Draws metafile records onto an Android Canvas. setWindowRect must come before setBitmap.
 * setBitmap wraps the target bitmap, resets the pen, brush and text paint, and sets the canvas
 * matrix through updateViewport so the logical window covers the whole bitmap. Records then change
 * the shared drawing state through the setters and draw through fillPath, strokePath, drawPath and
 * drawText, and each path is first transformed in place by pathMatrix. While a path bracket is
 * open, parts are appended to clipPath instead of being drawn. Objects live in an integer-keyed
 * table, and drawing state can be pushed onto and restored from a stack.
 */
package com.lanrobex.b.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.Log;

import com.lanrobex.b.b.DecodeOptions;
import com.lanrobex.b.wmf.objects.BitmapData;
import com.lanrobex.b.wmf.records.SetTextAlignRecord;
import com.lanrobex.metafile.MapMode;
import com.lanrobex.metafile.RasterOp2;
import com.lanrobex.metafile.emf.objects.DibBrush;
import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

public class CanvasRenderer implements GraphicsSink {

    /**
     * Supplies the bitmap config for the offscreen tile bitmap in fillWithBitmapPattern.
     */
    private DecodeOptions configProvider;

    protected TextPaint textPaint;
    private Paint brushPaint;
    private Path currentPath;
    private Path.FillType fillType;
    private Path clipPath;
    private Paint penPaint;
    private Canvas canvas;
    /**
     * Numeric mode from setMapMode(int). updateViewport uses only mapModeType.
     */
    private int mapMode;
    private MapMode mapModeType = MapMode.MM_TEXT;
    private Rect windowRect;
    /**
     * Applied in place to each path in fillPath and strokePath. Null leaves paths as given.
     */
    private Matrix pathMatrix;
    /**
     * Scratch buffer reused by adjustStrokeWidth to read the canvas matrix.
     */
    private float[] matrixValues = new float[9];
    private int planes = 1;
    private Bitmap bitmap;
    /**
     * While true, fills and strokes of any path other than clipPath are collected into clipPath.
     */
    private boolean pathOpen = false;
    private int textColor;
    private int bkMode;
    private int polyFillMode;
    /**
     * Keyed by Integer index. A null value counts as a free slot when addObject picks an index.
     */
    protected HashMap objects = new HashMap();
    Stack stateStack = new Stack();
    private boolean useWindowOffset = false;
    /**
     * Canvas matrix captured in setBitmap. updateViewport starts from a fresh copy of it each
     * time, so repeated viewport changes replace each other rather than stack.
     */
    private Matrix baseMatrix;
    private boolean bitmapFillMode = false;
    private Bitmap fillBitmap = null;
    /**
     * Device pixels per logical unit, recomputed in setBitmap and updateViewport.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * Origins and extents stay null until set. updateViewport uses a pair only when both its
     * origin and its extent are present.
     */
    private Point viewportOrigin = null;
    private Point windowOrigin = null;
    private Rect viewportExtent = null;
    private Rect windowExtent = null;
    private RasterOp2 rop2 = RasterOp2.R2_COPYPEN;
    private int textAlign = 0;
    private float escapement = 0f;
    private float orientation = 0f;
    private int bkColor;
    private int arcDirection = 1;
    private RecordReader source = null;

    public CanvasRenderer(RecordReader source, DecodeOptions configProvider) {
        this.source = source;
        setConfigProvider(configProvider);
    }

    /**
     * Fills the path with copies of fillBitmap laid side by side. They are drawn through an
     * offscreen bitmap the size of the path's on-canvas bounds, and nothing happens while
     * fillBitmap is null.
     */
    private void fillWithBitmapPattern(Path path) {
        if (fillBitmap != null) {
            canvas.save();
            canvas.clipPath(path);
            Matrix current = canvas.getMatrix();
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            current.mapRect(bounds);
            float tileLeft = bounds.left;
            float tileTop = bounds.top;
            // only the part of the path bounds that lies on the canvas is drawn
            if (!bounds.intersect(0, 0, canvas.getWidth(), canvas.getHeight())) {
                canvas.restore();
                return;
            }
            // Keeps the pattern anchored at the path's own left and top edges even when the canvas
            // cuts it. Example: tileLeft -25, bounds.left 0 after intersecting and a 10-pixel tile
            // give an offset of -5, so tiles start at -5, 5, 15.
            int offsetX = ((int) Math.floor(tileLeft - bounds.left)) % fillBitmap.getWidth();
            int offsetY = ((int) Math.floor(tileTop - bounds.top)) % fillBitmap.getHeight();
            // At least 1x1, so bounds thinner than a pixel still give a valid bitmap.
            Bitmap tempBitmap = Bitmap.createBitmap(Math.max(1, (int) bounds.width()), Math.max(1, (int) bounds.height()), configProvider.getBitmapConfig());
            Canvas tileCanvas = new Canvas(tempBitmap);
            Rect tileRect = new Rect();
            // tile the fill bitmap over the path bounds
            for (int x = offsetX; x < tempBitmap.getWidth(); x += fillBitmap.getWidth()) {
                for (int y = offsetY; y < tempBitmap.getHeight(); y += fillBitmap.getHeight()) {
                    tileRect.left = x;
                    tileRect.right = x + fillBitmap.getWidth();
                    tileRect.top = y;
                    tileRect.bottom = y + fillBitmap.getHeight();
                    tileCanvas.drawBitmap(fillBitmap, null, tileRect, null);
                }
            }

            // The bounds are already in device pixels, so the offscreen bitmap is drawn with an
            // identity matrix. restore then brings back the matrix and clip saved above.
            canvas.setMatrix(new Matrix());
            canvas.drawBitmap(tempBitmap, null, new Rect((int) Math.floor(bounds.left), (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)), null);

            tempBitmap.recycle();

            canvas.restore();
        }
    }

    private int nextObjectIndex() {
        // lowest free slot, or one past the highest key
        Set keys = objects.keySet();
        int max = 0;
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
            int i = ((Integer) iterator.next());
            if (i > max)
                max = i;
        }
        // Examples: keys {0,1,3} give max 3 and return 2. Keys {0,1,2}, all in use, reach i == max
        // and return 3. An empty table returns 0.
        int newIndex = 0;
        for (int i = 0; i <= max; i++) {
            if (!keys.contains(i) || objects.get(i) == null) {
                newIndex = i;
                break;
            }
            if (i == max)
                newIndex = -1;
        }
        return newIndex < 0 ? max + 1 : newIndex;
    }

    @Override
    public void addClipPath(Path part) {
        clipPath.addPath(part);
    }

    @Override
    public void setClipRect(Rect rc) {
        // The clip is replaced only when the rect, mapped to device pixels, overlaps the canvas.
        // Otherwise the earlier clip stays.
        Matrix m = getCanvas().getMatrix();
        RectF dst = new RectF(rc);
        m.mapRect(dst);
        if (RectF.intersects(dst, new RectF(0, 0, getCanvas().getWidth(), getCanvas().getHeight())))
            getCanvas().clipRect(rc, Region.Op.REPLACE);
    }

    private void adjustStrokeWidth() {
        // keep the pen at least one device pixel wide
        if (penPaint.getStrokeWidth() > 0) {
            // Example: scales 0.5 and 0.25 with width 2 give 1 and 0.5, both under 1, so the width
            // becomes 1 / 0.25 = 4. The change is written to penPaint and persists. A width of 0
            // is left as is.
            float strokeWidth = penPaint.getStrokeWidth();
            canvas.getMatrix().getValues(matrixValues);
            float sx = matrixValues[Matrix.MSCALE_X];
            float sy = matrixValues[Matrix.MSCALE_Y];
            if (sx * strokeWidth < 1 && sy * strokeWidth < 1) {
                float minScale = (sx >= sy) ? sy : sx;
                strokeWidth = 1f / minScale;
                penPaint.setStrokeWidth(strokeWidth);
            }
        }
    }

    @Override
    public void drawText(BitmapData textObject, int graphicsMode, float exScale, float eyScale) {
        drawTextScaled(textObject, graphicsMode, exScale, eyScale, 1.0f);
    }

    public void drawTextScaled(BitmapData textObject, int graphicsMode, float exScale, float eyScale, float zoomFactor) {
        if ((textAlign & SetTextAlignRecord.TextAlign.TA_UPDATECP.getValue()) == 0) {
        }

        // TA_CENTER wins over TA_RIGHT. With neither set, the text is left-aligned at the
        // position.
        if ((textAlign & SetTextAlignRecord.TextAlign.TA_CENTER.getValue()) == 0) {
            if ((textAlign & SetTextAlignRecord.TextAlign.TA_RIGHT.getValue()) == 0) {
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        //The y-coordinate for the text string is adjusted according to the vertical text-alignment mode
        int baselineY;
        if ((textAlign & SetTextAlignRecord.TextAlign.TA_BASELINE.getValue()) == 0) {
            if ((textAlign & SetTextAlignRecord.TextAlign.TA_BOTTOM.getValue()) == 0) {
                // Without TA_BASELINE or TA_BOTTOM the position is treated as the text's top: y
                // 100 with text size 12 puts the baseline at 112.
                baselineY = (int) (textObject.getPosition().y + textPaint.getTextSize());
            } else {
                baselineY = (int) (textObject.getPosition().y - textPaint.getFontMetrics().bottom);
            }

        } else {
            baselineY = textObject.getPosition().y;
        }

        if ((textAlign & SetTextAlignRecord.TextAlign.TA_BASELINE.getValue()) == 0) {
        }

        // The matrix is saved before rotating and restored at the end, so the rotations apply to
        // this string only.
        Matrix current = getCanvas().getMatrix();
        if ((escapement % 360f) != 0f) {
            // Rotating by 360 minus the angle around the text position turns the text opposite to
            // Canvas.rotate's positive direction.
            getCanvas().rotate(360 - escapement, textObject.getPosition().x, textObject.getPosition().y);
        }
        if ((orientation % 360f) != 0f) {
            getCanvas().rotate(360 - orientation, textObject.getPosition().x, textObject.getPosition().y);
        }

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The text color comes from setTextColor on every call and overrides the text paint's own
        // color.
        textPaint.setColor(textColor);
        Rect bounds = new Rect();
        textPaint.getTextBounds(textObject.getText(), 0, textObject.getText().length(), bounds);
        float[] fw = new float[1];
        String text = textObject.getText();
        if (text.length() > 0)
            textPaint.getTextWidths("" + text.charAt(text.length() - 1), fw);

        float ts = textPaint.getTextSize();
        // The zoomed size is used for this draw only. The original size is put back after drawing.
        if (zoomFactor != 1.0f)
            textPaint.setTextSize(ts * zoomFactor);

        if (textObject.getDxCount() > 0) {
            float[] pos = new float[textObject.getText().length() * 2];
            pos[0] = textObject.getPosition().x;
            pos[1] = baselineY;

            for (int i = 2; i < pos.length; i += 2) {
                pos[i] = pos[i - 2] + textObject.getDx()[(i / 2) - 1];
                pos[i + 1] = baselineY;
            }
        }
        getCanvas().drawText(textObject.getText(), textObject.getPosition().x, baselineY, textPaint);

        textPaint.setTextSize(ts);
        getCanvas().setMatrix(current);
    }

    /**
     * Works on the paint copy made by the caller. Black and white force the color, NOP takes the
     * pen color, and XORPEN switches to XOR compositing. Ops with no branch only set black and
     * keep the paint's existing transfer mode.
     */
    private void applyRop2(Paint p) {
        if (getRop2() == RasterOp2.R2_BLACK) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            p.setColor(Color.BLACK);
        } else if (getRop2() == RasterOp2.R2_COPYPEN) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            p.setColor(p.getColor());
        } else if (getRop2() == RasterOp2.R2_WHITE) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            p.setColor(Color.WHITE);
        } else if (getRop2() == RasterOp2.R2_NOP) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            p.setColor(getPenPaint().getColor());
        } else if (getRop2() == RasterOp2.R2_NOTCOPYPEN) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        } else if (getRop2() == RasterOp2.R2_XORPEN) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        } else {
            p.setColor(Color.BLACK);
        }
    }

    private boolean addsToOpenPath(Path path) {
        // Passing clipPath itself fails this test, so the collected path can still be filled or
        // stroked.
        return pathOpen && clipPath != null && clipPath != path;
    }

    @Override
    public void fillPath(Path part) {
        fillPath(part, false);
    }

    @Override
    public void fillPath(Path part, boolean overrideClipMode) {
        if (part != null) {
            // overrideClipMode draws even while a path bracket is open.
            if (addsToOpenPath(part) && !overrideClipMode) {
                addClipPath(part);
            } else {
                // The transform changes the caller's Path object itself.
                if (pathMatrix != null)
                    part.transform(pathMatrix);
                if (!bitmapFillMode) {
                    // setFlags replaces all brush flags with anti-aliasing. Drawing uses a copy so
                    // raster-op color changes do not carry into brushPaint.
                    brushPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    Paint p = new Paint(brushPaint);
                    applyRop2(p);

                    canvas.drawPath(part, p);
                } else
                    fillWithBitmapPattern(part);
            }
        } else
            Log.w("RENDER", "fill: path is null!");
    }


    @Override
    public int getPlanes() {
        return planes;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public Paint getBrushPaint() {
        return brushPaint;
    }

    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public Path getCurrentPath() {
        return currentPath;
    }

    @Override
    public Path.FillType getFillType() {
        return fillType;
    }

    @Override
    public int getMapMode() {
        return mapMode;
    }

    @Override
    public MapMode getMapModeType() {
        return mapModeType;
    }

    @Override
    public Path getClipPath() {
        return clipPath;
    }

    @Override
    public Matrix getPathMatrix() {
        return pathMatrix;
    }

    public Paint getPenPaint() {
        return penPaint;
    }

    public RasterOp2 getRop2() {
        return rop2;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    @Override
    public DecodeOptions getConfigProvider() {
        return configProvider;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // setWindowRect must already have been called, since the scale below divides by the window
        // size.
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(clearPaint);
        setCanvas(canvas);

        // Captured before updateViewport changes the matrix, so it stays the untransformed base
        // for later viewport updates.
        baseMatrix = canvas.getMatrix();
        // Example: an 800-pixel-wide bitmap with a 400-unit window gives scaleX 2. updateViewport
        // then recomputes both scales from the rect it chooses.
        scaleX = canvas.getWidth() / (float) windowRect.width();
        scaleY = canvas.getHeight() / (float) windowRect.height();

        updateViewport();

        // Paths and fill type are reset, and the pen, brush and text paints start as new black
        // paints for each bitmap.
        clipPath = null;
        currentPath = null;
        fillType = Path.FillType.EVEN_ODD;
        penPaint = new Paint();
        penPaint.setColor(Color.BLACK);
        penPaint.setDither(false);
        penPaint.setStyle(Paint.Style.STROKE);
        brushPaint = new Paint();
        brushPaint.setColor(Color.BLACK);
        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);

        // Starts the new bitmap with no clip.
        resetClip();
    }

    @Override
    public boolean isPathOpen() {
        return pathOpen;
    }

    public void applyState(RenderState state) {
        setBrushPaint(state.getBrushPaint());
        setPenPaint(state.getPenPaint());
        setTextPaint(state.getTextPaint());
        getCanvas().setMatrix(state.getMatrix());
        // clipRect intersects with the current clip. restoreState resets the clip first, so the
        // saved bounds are applied on their own.
        getCanvas().clipRect(state.getClipBounds());
        setClipPath(state.getClipPath());
        setPathMatrix(state.getPathMatrix());
        setFillType(state.getFillType());
    }

    @Override
    public RenderObject getObject(int index) {
        // Null for an index that was never filled.
        return (RenderObject) objects.get(index);
    }

    @Override
    public void resetClip() {
        // Restoring would also bring back an older matrix, so the current matrix is saved here and
        // set again afterward.
        Matrix saved = canvas.getMatrix();
        canvas.setMatrix(new Matrix());
        // Drops every saved level, and with it every clip, then saves once so the next reset has a
        // level to drop back to.
        canvas.restoreToCount(1);
        canvas.save();
        canvas.setMatrix(saved);
    }

    /** Updates the canvas matrix from the window rect, the mapping mode
     * and the window and viewport origins and extents.
     */
    @Override
    public void updateViewport() {
        float xZoom = 1f;
        float yZoom = 1f;
        // Each call rebuilds the matrix from baseMatrix: translate by the negative top-left of
        // flipRect, then scale so that flipRect fills the canvas.
        Matrix current = new Matrix(baseMatrix);

        Rect flipRect = new Rect(windowRect);
        int moveX = -flipRect.left;
        int moveY = -flipRect.top;

        if (useWindowOffset) {
            applyWindowRect(flipRect);
            moveX = -flipRect.left;
            moveY = -flipRect.top;
        }

        // Outside anisotropic mode, an origin-plus-extent pair replaces the rect outright, and the
        // viewport pair takes priority over the window pair.
        if (mapModeType != MapMode.MM_ANISOTROPIC) {
            if (viewportOrigin != null && viewportExtent != null) {
                flipRect.left = viewportOrigin.x;
                flipRect.top = viewportOrigin.y;
                flipRect.right = viewportOrigin.x + viewportExtent.width();
                flipRect.bottom = viewportOrigin.y + viewportExtent.height();
                moveX = -flipRect.left;
                moveY = -flipRect.top;
            } else if (windowOrigin != null && windowExtent != null) {
                flipRect.left = windowOrigin.x;
                flipRect.top = windowOrigin.y;
                flipRect.right = windowOrigin.x + windowExtent.width();
                flipRect.bottom = windowOrigin.y + windowExtent.height();
                moveX = -flipRect.left;
                moveY = -flipRect.top;
            }
        } else {
            if (windowExtent != null && viewportExtent != null) {
                if (viewportExtent.width() != 0 && windowExtent.width() != 0) {
                    // Example: a window extent of 2000 over a viewport extent of 1000 gives xZoom
                    // 2. Because moveX is divided by the zoom before postScale multiplies by it,
                    // the final device translation is -left times scaleX whatever the zoom.
                    xZoom = windowExtent.width() / (float) viewportExtent.width();
                    moveX = (int) (moveX / xZoom);
                }
                if (viewportExtent.height() != 0 && windowExtent.height() != 0) {
                    yZoom = windowExtent.height() / (float) viewportExtent.height();
                    moveY = (int) (moveY / yZoom);
                }
            } else if (!useWindowOffset) {
                Rect r = new Rect();
                applyWindowRect(r);
                // Reader bounds replace the window rect only when both of their sides are under
                // half the window's and exactly one of the two extents is set. This branch needs a
                // BinaryReader source.
                if (r.width() < flipRect.width() / 2.0f && r.height() < flipRect.height() / 2.0f && !(windowExtent == null && viewportExtent == null)) {
                    flipRect = r;
                    moveX = -flipRect.left;
                    moveY = -flipRect.top;
                }
            }
        }

        scaleX = canvas.getWidth() / (float) flipRect.width();
        scaleY = canvas.getHeight() / (float) flipRect.height();
        // postTranslate, then postScale: a logical point p lands at (p + moveX) * scaleX * xZoom
        // on the canvas.
        current.postTranslate(moveX, moveY);
        current.postScale(scaleX * xZoom, scaleY * yZoom);
        canvas.setMatrix(current);
    }

    /**
     * Requires source to be a BinaryReader; other sources throw ClassCastException.
     */
    private void applyWindowRect(Rect flipRect) {
        flipRect.left = (int) ((BinaryReader) source).minX;
        flipRect.top = (int) ((BinaryReader) source).minY;
        flipRect.right = (int) ((BinaryReader) source).maxX;
        flipRect.bottom = (int) ((BinaryReader) source).maxY;
        // Zero-width or zero-height reader bounds are widened by 10 units, so the scale divisions
        // in updateViewport stay finite.
        if (flipRect.left == flipRect.right)
            flipRect.right += 10;
        if (flipRect.top == flipRect.bottom)
            flipRect.bottom += 10;
    }

    @Override
    public void restoreState() {
        // The clip is reset even when the stack is empty, so an unmatched restore still clears
        // clipping.
        resetClip();
        if (stateStack.empty())
            return;
        RenderState s = (RenderState) stateStack.pop();
        applyState(s);
    }

    /**
     * Snapshot of the same fields that applyState sets back: the paints, the canvas matrix and
     * clip bounds, the clip path, the path matrix and the fill type.
     */
    public RenderState saveState() {
        RenderState state = new RenderState();
        state.setBrushPaint(getBrushPaint());
        state.setPenPaint(getPenPaint());
        state.setTextPaint(getTextPaint());
        state.setMatrix(canvas.getMatrix());
        state.setClipBounds(canvas.getClipBounds());
        state.setClipPath(getClipPath());
        state.setPathMatrix(getPathMatrix());
        state.setFillType(getFillType());
        return state;
    }

    @Override
    public void pushState() {
        RenderState state = saveState();
        stateStack.push(state);
    }

    @Override
    public int addObject(RenderObject object) {
        // The index comes from nextObjectIndex, so freed (null) slots are reused first.
        int index = nextObjectIndex();
        putObject(index, object);
        return index;
    }

    @Override
    public void putObject(int index, RenderObject object) {
        // Overwrites any object already at this index.
        objects.put(index, object);
    }

    @Override
    public void setPlanes(int planes) {
        this.planes = planes;
    }

    @Override
    public void setBkMode(int bkMode) {
        this.bkMode = bkMode;
    }

    @Override
    public void setPolyFillMode(int polyFillMode) {
        this.polyFillMode = polyFillMode;
    }

    @Override
    public void setWindowRect(Rect windowRect) {
        // Stored by reference and read by setBitmap and updateViewport.
        this.windowRect = windowRect;
    }

    @Override
    public void setBrushPaint(Paint brushPaint) {
        this.brushPaint = brushPaint;
        // Choosing a brush paint turns bitmap pattern filling off; setFillBitmap turns it back on.
        bitmapFillMode = false;
    }

    @Override
    public void setFillBitmap(Bitmap fillBitmap) {
        this.fillBitmap = fillBitmap;
        bitmapFillMode = true;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void setCurrentPath(Path currentPath) {
        this.currentPath = currentPath;
    }

    @Override
    public void setFillType(Path.FillType fillType) {
        this.fillType = fillType;
    }

    @Override
    public void setUseWindowOffset(boolean useWindowOffset) {
        this.useWindowOffset = useWindowOffset;
    }

    @Override
    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    @Override
    public void setMapModeType(MapMode mapModeType) {
        // Null resets to MM_TEXT, the initial mode.
        if (mapModeType == null)
            this.mapModeType = MapMode.MM_TEXT;
        else
            this.mapModeType = mapModeType;
    }

    @Override
    public void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }

    @Override
    public void setPathMatrix(Matrix pathMatrix) {
        this.pathMatrix = pathMatrix;
    }

    @Override
    public void setPathOpen(boolean pathOpen) {
        this.pathOpen = pathOpen;
    }

    @Override
    public void setPenPaint(Paint penPaint) {
        this.penPaint = penPaint;
    }

    @Override
    public void setRop2(RasterOp2 rop2) {
        this.rop2 = rop2;
    }

    @Override
    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

    @Override
    public void setEscapement(float escapement) {
        this.escapement = escapement;
    }

    public void setConfigProvider(DecodeOptions configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * The origin and extent setters only store the value. The canvas matrix changes the next time
     * updateViewport is called.
     */
    @Override
    public void setWindowOrigin(Point windowOrigin) {
        this.windowOrigin = windowOrigin;
    }

    @Override
    public void setWindowExtent(Rect windowExtent) {
        this.windowExtent = windowExtent;
    }

    @Override
    public void setViewportOrigin(Point viewportOrigin) {
        this.viewportOrigin = viewportOrigin;
    }

    @Override
    public void setViewportExtent(Rect viewportExtent) {
        this.viewportExtent = viewportExtent;
    }

    @Override
    public void strokePath(Path part) {
        strokePath(part, false);
    }

    @Override
    public void strokePath(Path part, boolean overrideClipMode) {
        if (part != null) {
            if (addsToOpenPath(part) && !overrideClipMode) {
                addClipPath(part);
            } else {
                // A transparent pen draws nothing. The check runs before the path is transformed.
                if (penPaint.getColor() == Color.TRANSPARENT)
                    return;
                if (pathMatrix != null)
                    part.transform(pathMatrix);
                // Style, anti-aliasing and dithering are forced on penPaint itself on every
                // stroke.
                penPaint.setStyle(Paint.Style.STROKE);
                penPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                penPaint.setDither(false);
                adjustStrokeWidth();
                // A copy, so the raster op cannot alter penPaint.
                Paint p = new Paint(penPaint);
                applyRop2(p);
                canvas.drawPath(part, p);
            }
        } else
            Log.w("RENDER", "stroke: path is null!");
    }

    @Override
    public void setPen(DibBrush brush) {
        brush.attach(this);
    }

    @Override
    public void drawPath(Path part, boolean overrideClipMode) {
        if (part == null) {
            Log.w("RENDER", "draw: path is null!");
            return;
        }
        // fillPath transforms the path it is given, so the outline is drawn from a copy
        Path outline = new Path(part);
        // Fill first, then stroke, so the outline lands on top of the fill.
        fillPath(part, overrideClipMode);
        strokePath(outline, overrideClipMode);
    }

    @Override
    public void drawPath(Paint paint) {
        // Draws currentPath as it stands, without pathMatrix, raster op or open-path collection.
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
    }

    @Override
    public void closePath() {
        if (currentPath != null) {
            currentPath.close();
        }
    }

    @Override
    public void setMetaRegion() {
        // the meta region is the clip already set on the canvas
    }

    @Override
    public void setMapMode(MapMode mapMode) {
        setMapModeType(mapMode);
    }

    @Override
    public void setBkColor(int bkColor) {
        this.bkColor = bkColor;
    }

    @Override
    public void setArcDirection(int arcDirection) {
        this.arcDirection = arcDirection;
    }

    @Override
    public int getArcDirection() {
        return arcDirection;
    }

    /**
     * A new object on each call. The dpi comes from the system display metrics, not from the
     * target bitmap.
     */
    @Override
    public DeviceMetrics getDeviceMetrics() {
        return new DeviceMetrics() {
            @Override
            public int getDpi() {
                return Resources.getSystem().getDisplayMetrics().densityDpi;
            }
        };
    }

    @Override
    public Path getPath() {
        // Returns the clip path, which collects parts while a path is open.
        return getClipPath();
    }

    @Override
    public Matrix getTransform() {
        return getPathMatrix();
    }

    @Override
    public void applyTransform(Matrix matrix) {
        // preConcat applies the new matrix to points before the existing path matrix. pathMatrix
        // must already be non-null.
        pathMatrix.preConcat(matrix);
    }
}
