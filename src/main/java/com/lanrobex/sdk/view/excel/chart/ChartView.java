/*
 * Displays one chart in a zoomable, scrollable view and hands drawing and scroll limits to a
 * ChartLoader. The loader is created in the constructor, so it exists before setChart loads a
 * workbook chart into it. After each load, data refresh or size change, the view passes its
 * current rectangle to the loader and redraws. Scrolling is clamped in the view and then copied
 * into the loader, so both keep the same offsets.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.excel.view.ZoomView;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

public class ChartView extends ZoomView {

	private static final int MAX_ZOOM = 150;
	private static final int ZOOM_IN_STEP = 25;
	private static final int ZOOM_OUT_STEP = 25;

	/**
	 * Zoom percentage that onZoomIn and onZoomOut step from: with 75 and steps of 25 they pass 100
	 * and 50.
	 */
	int baseZoom = 75;

	protected DisplayScaler scaler;

	protected int chartIndex = 0;
	protected boolean autoScale = false;
	protected ChartLoader renderer = null;
	protected ChartGroup chartModel = null;

	protected int seriesIndex = 0;
	protected WorkbookModel workbook = null;

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scheduleHideZoom();
	}

	/**
	 * Replaces the renderer with a new ChartLoader sized to the view, so a chart loaded earlier is
	 * dropped; it runs from the constructor, before any setChart call.
	 */
	protected  void scheduleHideZoom() {
		renderer = new ChartLoader();
		renderer.setBounds(getBounds());
		this.invalidate();
	}

	public int getChartIndex() {
        return chartIndex;
	}

	public int getSeriesIndex() {
        return seriesIndex;
    }

	public boolean isAutoScale() {
		return autoScale;
    }

	public void setChart(WorkbookModel wb, ChartGroup model, int seriesIndex, int chartIndex) {
        this.seriesIndex = seriesIndex;
        this.chartIndex = chartIndex;
        this.chartModel = model;

		// Bounds are passed again after loading, so the loaded chart gets the view's current
		// rectangle.
		renderer.loadChart(wb, this.chartModel, seriesIndex);
        renderer.setBounds(getBounds());
		this.invalidate();
	}

	public void setAutoScale(boolean scale) {
        this.autoScale = scale;
    }

	public void refreshData() {
        renderer.updateChart(chartModel);
		renderer.setBounds(getBounds());
        this.invalidate();
    }

	public ChartGroup getChartModel() {
        return chartModel;
    }

	@Override
	public int getMaxScrollX() {
		return renderer.getMaxScrollX();
	}

	@Override
	public int getMaxScrollY() {
		return renderer.getMaxScrollY();
	}

	/**
	 * Position in the parent's coordinates, not a rectangle starting at zero.
	 */
	public Rect getBounds() {
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (renderer != null) {
	        renderer.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (renderer != null) {
			renderer.setBounds(getBounds());
			this.invalidate();
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		int prevX = scrollX;
		int prevY = scrollY;
    	scrollX = x;
    	scrollY = y;
    	clampScroll();
    	// Only a real change after clamping reaches the loader and triggers a redraw;
    	// postInvalidate also works off the UI thread.
    	if (scrollX != prevX || scrollY != prevY) {
    		renderer.setScrollX(scrollX);
    		renderer.setScrollY(scrollY);
        	this.postInvalidate();
        }
	}


	public void onZoomChanged(int zoom) {

    }


    @Override
    public void onZoomIn() {
        onZoomChanged(baseZoom + ZOOM_IN_STEP);
    }

    @Override
    public void onZoomOut() {
        onZoomChanged(baseZoom - ZOOM_OUT_STEP);
    }

    @Override
    public void zoomAt(int zoom, int x, int y) {

    }
}
