/*
 * Holds one slide's three layers (master, layout and slide), its background fill and its note
 * text, and draws them in that order onto a canvas. Sizes come from the slide layer's view
 * context, so they follow the scale set in the render context. recycleLayers refreshes the layers
 * and recomputes the background rectangle after that scale changes.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;

public class SlideView {
	private SpannableStringBuilder note;
	
	private PropertyValue2 background;
	private Color2 colorMapping;
	/**
	 * Background rectangle at the scaled slide size, rebuilt by updateBounds.
	 */
	private Rect bounds;
	private Paint paint;
	
	private PPTContext context;
	
	private UnclippedShapeView masterLayer;
	private UnclippedShapeView layoutLayer;
	private UnclippedShapeView slideLayer;
	
	public SlideView(PPTContext context,UnclippedShapeView masterLayer,UnclippedShapeView layoutLayer,UnclippedShapeView slideLayer) {
		this.context = context;
		this.masterLayer = masterLayer;
		this.layoutLayer = layoutLayer;
		this.slideLayer = slideLayer;
		
		updateBounds();
		paint = new Paint();
	}
	public PPTContext getContext() {
		return context;
	}


	public void setBackground(PropertyValue2 background,Color2 colorMapping){
		this.background = background;
		this.colorMapping = colorMapping;
	}
	public SpannableStringBuilder getNote() {
		return note;
	}
	public void setNote(SpannableStringBuilder note) {
		this.note = note;
	}

	/**
	 * Scaled size; PresentationView uses it for the scroll range and the bitmap size, and uses the
	 * actual size below for its fit factor.
	 */
	public int getSlideWidth() {
		return (int) this.slideLayer.getViewContext().toScaledPixels(context.getDocumentModel().getSlideWidth());
	}
	public int getActualSlideWidth() {
		return (int) slideLayer.getViewContext().toPixelsAtDensity(context.getDocumentModel().getSlideWidth());
	}
	public int getSlideHeight() {
		return (int) this.slideLayer.getViewContext().toScaledPixels(context.getDocumentModel().getSlideHeight());
	}
	public int getActualSlideHeight() {
		return (int) slideLayer.getViewContext().toPixelsAtDensity(context.getDocumentModel().getSlideHeight());
	}
	
	/**
	 * Each layer is drawn inside its own save and restore, so a transform left by one cannot shift
	 * the next; later layers paint over earlier ones.
	 */
	protected void drawContent(Canvas canvas) {
		canvas.save();
		//背景
		if(background != null){
			drawBackground(canvas, background);
		}
		canvas.restore();
		
		//master,layout and slide
		canvas.save();
		masterLayer.draw(canvas);
		canvas.restore();
		canvas.save();
		layoutLayer.draw(canvas);
		canvas.restore();
		canvas.save();
		slideLayer.draw(canvas);
		canvas.restore();
	}

	public Bitmap getCapture(){
		// RGB_565 drops alpha; the bitmap matches the scaled slide size.
		Bitmap bitmap = Bitmap.createBitmap(getSlideWidth(), getSlideHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawContent(canvas);
		return bitmap;
	}
	public void recycleLayers(){
		masterLayer.refresh();
		layoutLayer.refresh();
		slideLayer.refresh();
		updateBounds();
	}
	
	private void updateBounds(){
		float w = slideLayer.getViewContext().toScaledPixels(context.getDocumentModel().getSlideWidth());
		float h = slideLayer.getViewContext().toScaledPixels(context.getDocumentModel().getSlideHeight());
		bounds = new Rect(0, 0, (int)w, (int)h);
	}
	
	public void drawBackground(Canvas canvas,PropertyValue2 background){
		// When a colour mapping is set, the slide's scheme is wrapped with it before the fill is
		// resolved.
		ColorScheme scheme = slideLayer.getSlide().getColorScheme();
		if(colorMapping != null){
			scheme = new StyleColorScheme(scheme, colorMapping);
		}
		CellFillRenderer renderer = new CellFillRenderer();
		renderer.applyFill(paint, background, scheme, getSlideWidth(), getSlideHeight(),context,slideLayer.getViewContext());
		canvas.drawRect(bounds, paint);
	}
	/**
	 * Always returns false.
	 */
	public boolean handleTouch(Matrix matrix, float[] point) {
		return false;
	}
}
