package com.lanrobex.b.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.metafile.stream.RenderTarget;
import com.lanrobex.b.wmf.objects.BitmapData;
import com.lanrobex.metafile.MapMode;
import com.lanrobex.metafile.RasterOp2;

/**
 * A graphics sink is the interface to the drawing functions of a vector
 * drawing.
 * 
 */
public interface GraphicsSink {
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
	void setObject(int index, RenderObject record);

	void setStrokePaint(Paint paint);

	void setFillPaint(Paint paint);

	void fillPath(Path path);

	void strokePath(Path path, boolean stroke);

	void drawBitmapData(BitmapData data, int offset, float widthScale,
			float heightScale);

	boolean hasClip();

	void clipPath(Path path, boolean useWindingFill);

	void clipPath(Path path);

	void setPathClip(Path path);

	void setTextRotation(float angle);

	void setMatrix(Matrix matrix);

	void beginPath();

	void endPath();

	void setTextAlign(int mode);

	void setMapMode(MapMode mapMode);

	void setTextColor(int color);

	void setROP(RasterOp2 rasterOp);

	void setTextPaint(TextPaint paint);

	void saveState();

	void restoreState();

	int getObjectCount();

	void setBkMode(int mode);

	void setBkColor(int color);

	void fillType(Path.FillType fillType);

	Path.FillType getFillType();

	void clipToWindowRect(Rect windowRect);

	void setFillMode(int polyFillMode);

	void setClipRgnEnabled(boolean enable);

	void setAntiAlias(boolean b);

	public void setBounds(Rect bounds);
	
	public Canvas getCanvas();

	void addPath(Path path);

	Bitmap getBitmap();

	RenderTarget getTarget();

	void drawBitmap(Bitmap bitmap);

	void setBitmap(Bitmap bitmap);

	int getPolyFillMode();

	void setPolyFillMode(int polyFillMode);

	void setViewportRect(Rect building);

	void setViewportOrigin(Point building);

	void setCurrentPath(Path path);

	void setWindowRect(Rect windowRect);

	void setWindowOrigin(Point windowPoint);

	Path getPath();

	MapMode getMapMode();

	void setStrokeWidth(float lineSizeX);

	Path getCurrentPath();

	Matrix getTransform();

	Paint getFillPaint();

}
