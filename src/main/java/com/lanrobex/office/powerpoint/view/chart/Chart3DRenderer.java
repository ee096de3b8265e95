/*
 * Renders a Bar3DChart with OpenGL ES. loadData reads gap width, overlap and the series and
 * category counts at construction. onSurfaceChanged turns these into category width, bar width and
 * scene depth, sets a perspective camera and builds the bar scene. The renderer acts as both
 * providers for the ChartLayout it creates, so the layout reads the computed values back through
 * the provider getters. onSurfaceChanged must run before onDrawFrame or onDraw, because only it
 * creates the scene.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.opengl.GLU;

import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.common.BarColumnType;
import com.lanrobex.office.powerpoint.common.ChartGrouping;
import com.lanrobex.office.powerpoint.view.shape3d.BarSeries;
import com.lanrobex.office.powerpoint.view.shape3d.ChartLayout;
import com.lanrobex.office.powerpoint.view.shape3d.ExtentProvider;
import com.lanrobex.office.powerpoint.view.shape3d.OffsetProvider;
import com.lanrobex.office.powerpoint.view.shape3d.TwoFaceSource;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Chart3DRenderer extends ChartRenderer implements ExtentProvider, OffsetProvider {
	
	private BarSeries scene;
	private int viewHeight, viewWidth;
	private TwoFaceSource host;
	private float surfaceWidth, surfaceHeight, gapWidth2, overlap2, barWidth, categoryWidth, depth;
	private int seriesCount, categoryCount;
	private Bar3DChart chart;
	
	public Chart3DRenderer(Bar3DChart chart, LayoutContext layoutInfo) {
		super(chart);
		this.chart = chart;
		this.host = new ChartLayout(layoutInfo, this, this);
		loadData();
	}

	private void loadData() {
		// Both values come from the chart as percentages, so a gap width of 150 becomes 1.5.
		this.overlap2 = chart.getOverlap() / 100f;
		this.gapWidth2 = chart.getGapWidth() / 100f;
		SeriesCollection series = chart.getSeriesCollection();
		this.seriesCount = series.getSeries().size();
		this.categoryCount = series.getLongestCategories().length;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(1.0f, 1.0f, 1.0f, 0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_DONT_CARE);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		viewWidth = width;
		viewHeight = height;
		BarColumnType type = chart.getChartType();
		ChartGrouping grouping = chart.getGrouping();
		
		this.surfaceWidth = width;
		this.surfaceHeight = height;
		// Columns share the surface width and horizontal bars share its height, so 800 pixels over
		// 4 categories gives 200 per category.
		if (type == BarColumnType.Column)
			categoryWidth = surfaceWidth / categoryCount;
		else
			categoryWidth = surfaceHeight / categoryCount;
		
		// Standard and the stacked groupings fit one bar plus the gap into each category. Any
		// other grouping fits every series side by side, so 200 with 3 series and a gap of 1.5
		// becomes 200 / 4.5, about 44.4.
		if (grouping == ChartGrouping.Standard
				|| grouping == ChartGrouping.Stacked
				|| grouping == ChartGrouping.PercentStacked)
			categoryWidth = categoryWidth / (1 + gapWidth2);
		else
			categoryWidth = categoryWidth / (seriesCount + gapWidth2);
		barWidth = categoryWidth * barScale;

		// Only Standard grouping multiplies the depth by the series count. Every grouping scales
		// the depth by 1 + overlap.
		if (grouping == ChartGrouping.Standard)
			depth = barWidth * seriesCount * (1 + overlap2);
		else
			depth = barWidth * (1 + overlap2);
		
		gl.glViewport(0, 0, viewWidth, viewHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float midX = viewWidth / 2f, midY = viewHeight / 2f;
		// At this eye distance, half the view height spans half the field of view, so one scene
		// unit at z = 0 equals one pixel. The near and far planes leave 10 units of margin in
		// front of that plane and behind the full depth.
		float eyeX = (float) (midY / Math.tan(Math.toRadians(perspectiveAngle / 2)));
		GLU.gluPerspective(gl, perspectiveAngle, (float) width / height,
				eyeX - 10,
				eyeX + depth + 10);
		GLU.gluLookAt(gl, midX, midY, eyeX, midX, midY, 0, 0, 1, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		scene = new BarSeries(host, chart);
		scene.build(gl);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glClearDepthf(1);
		// The camera is stored in the projection matrix, so resetting the model-view matrix each
		// frame drops no view transform.
		gl.glLoadIdentity();
		scene.draw(gl);
		gl.glDisable(GL10.GL_LIGHTING);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		scene.paint(canvas);
	}

	/**
	 * These provider values stay zero until onSurfaceChanged runs, except for the counts, gap and
	 * overlap, which loadData sets.
	 */
	@Override
	public float getSpaceBefore() {
		return surfaceWidth;
	}

	@Override
	public float getSpaceAfter() {
		return surfaceHeight;
	}

	@Override
	public float getIndentSize() {
		return depth;
	}

	@Override
	public int getCategoryCount() {
		return categoryCount;
	}

	@Override
	public int getSeriesCount() {
		return seriesCount;
	}

	@Override
	public float getOffsetX() {
		return categoryWidth;
	}

	@Override
	public float getOffsetY() {
		return barWidth;
	}

	@Override
	public float getWidth() {
		return gapWidth2;
	}

	@Override
	public float getHeight() {
		return overlap2;
	}
	
}
