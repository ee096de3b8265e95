/*
 * Drawing target that records act on: it holds an indexed table of objects, brush, pen and text
 * paints, paths and clip, mapping mode with window and viewport settings, and a transform, and
 * exposes the canvas and bitmap drawn on. Records change this shared state through the setters and
 * then draw through fillPath, strokePath, drawPath and drawText; saveState hands the state back as
 * a RenderState.
 */
package com.lanrobex.b.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.b.b.DecodeOptions;
import com.lanrobex.b.wmf.objects.BitmapData;
import com.lanrobex.metafile.MapMode;
import com.lanrobex.metafile.RasterOp2;
import com.lanrobex.metafile.emf.objects.DibBrush;

/**
 * A graphics sink is the interface to the drawing functions of a vector
 * drawing.
 * 
 */
public interface GraphicsSink {
	/**
	 * The resolution of the device drawn on.
	 */
	public interface DeviceMetrics {
		/**
		 * Dots per inch of the target device.
		 */
		int getDpi();
	}

	/**
	 * Add an object to the list of objects and return the index of the new
	 * object.
	 * 
	 * @param record
	 *            A vector drawing record.
	 * 
	 * @return The index of the newly added object.
	 */
	public int addObject(RenderObject record);

	/**
	 * Returns the draw object with the passed index.
	 * 
	 * @param index
	 *            The index of the object to get.
	 * 
	 * @return The draw object with the given index.
	 */
	RenderObject getObject(int index);

	/**
	 * Sets the draw object with a given index.
	 * 
	 * @param index
	 *            The index of the object.
	 * @param record
	 *            The draw object to set.
	 */
	void putObject(int index, RenderObject record);

	void setBrushPaint(Paint paint);

	void setPenPaint(Paint paint);

	void setFillBitmap(Bitmap bitmap);

	void setPen(DibBrush brush);

	Paint getBrushPaint();

	Paint getPenPaint();

	/**
	 * Each fill and stroke has an overload taking overrideClipMode; the one-argument forms leave
	 * that choice to the implementation.
	 */
	void fillPath(Path path);

	void fillPath(Path path, boolean overrideClipMode);

	void strokePath(Path path);

	void strokePath(Path path, boolean overrideClipMode);

	void drawPath(Path path, boolean overrideClipMode);

	void drawPath(Paint paint);

	void closePath();

	void drawText(BitmapData text, int graphicsMode, float exScale, float eyScale);

	void addClipPath(Path path);

	void setClipRect(Rect rect);

	void resetClip();

	void setMetaRegion();

	void setTextAlign(int mode);

	/**
	 * The mapping mode can be given as an int or as a MapMode, and getMapMode and getMapModeType
	 * read it back in the same two forms.
	 */
	void setMapMode(int mapMode);

	void setMapMode(MapMode mapMode);

	void setMapModeType(MapMode mapMode);

	int getMapMode();

	MapMode getMapModeType();

	void setTextColor(int color);

	void setBkColor(int color);

	void setBkMode(int mode);

	void setRop2(RasterOp2 rasterOp);

	void setTextPaint(TextPaint paint);

	void setOrientation(float orientation);

	void setEscapement(float escapement);

	void setArcDirection(int direction);

	int getArcDirection();

	/**
	 * The returned RenderState carries a clip rectangle and a matrix on top of the CanvasRenderer
	 * it extends.
	 */
	RenderState saveState();

	void pushState();

	void restoreState();

	void setFillType(Path.FillType fillType);

	Path.FillType getFillType();

	void setPolyFillMode(int polyFillMode);

	/**
	 * Planes are stored and read back as a plain int.
	 */
	void setPlanes(int planes);

	int getPlanes();

	Canvas getCanvas();

	Bitmap getBitmap();

	void setBitmap(Bitmap bitmap);

	DecodeOptions getConfigProvider();

	DeviceMetrics getDeviceMetrics();

	void setUseWindowOffset(boolean useWindowOffset);

	/**
	 * Window and viewport origins and extents each have their own setter, and updateViewport takes
	 * no arguments.
	 */
	void setWindowRect(Rect windowRect);

	void setWindowOrigin(Point windowOrigin);

	void setWindowExtent(Rect windowExtent);

	void setViewportOrigin(Point viewportOrigin);

	void setViewportExtent(Rect viewportExtent);

	void updateViewport();

	Path getCurrentPath();

	void setCurrentPath(Path path);

	Path getClipPath();

	void setClipPath(Path path);

	Path getPath();

	boolean isPathOpen();

	void setPathOpen(boolean open);

	Matrix getPathMatrix();

	void setPathMatrix(Matrix matrix);

	Matrix getTransform();

	void applyTransform(Matrix matrix);
}
