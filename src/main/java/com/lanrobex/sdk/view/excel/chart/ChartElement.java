/*
 * Lays out and paints one chart inside a rectangle on an Android Canvas. setBounds stores the
 * outer rectangle and derives the inner rectangle for the AbstractChart held in chartBlock. It
 * shrinks that rectangle by top and bottom margins and by the title and label text sizes, and it
 * gives up the right third when the bounds are wider than tall. draw builds a ChartPainter over
 * the canvas and paints the background, frame, axis title, chart block, the two side titles and
 * the legend in that order, so later steps paint over earlier ones. Titles must be set before
 * setBounds, because while a title is null its text size, and so its inset, is zero.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ChartElement {
	protected int fillColor;
	protected Rect bounds;
	/**
	 * Inner chart placed in the inset rectangle; setChartBlock replaces it without recomputing its
	 * bounds.
	 */
	protected AbstractChart chartBlock;
	protected int textColor;
	/**
	 * Drawn by drawAxisTitle in the band above the chart; null hides it.
	 */
	protected String axisTitle;
	/**
	 * Used as the text colour of the axis title.
	 */
	protected int lineColor;
	/**
	 * Used as the box colour behind the axis title lines.
	 */
	protected int backgroundColor;
	protected String topTitle;
	protected String bottomTitle;

	public ChartElement() {
		this.fillColor = -1;

		this.bounds = new Rect(0, 0, 0, 0);

		this.chartBlock = new AbstractChart();

		this.textColor = -16777216;

		this.axisTitle = null;

		this.lineColor = -16777216;

		this.backgroundColor = -1;

		// Hands the fresh block the empty outer rectangle until setBounds computes the real inset.
		this.chartBlock.setBounds(this.bounds);

		this.topTitle = null;
		this.bottomTitle = null;
	}

	public void draw(Canvas canvas) {
		ChartPainter painter = new ChartPainter(canvas);

		drawBackground(painter);

		painter.drawFrame(this.bounds, -16777216);

		drawAxisTitle(painter);

		// The block draws straight onto the canvas rather than through the painter, so painter
		// text settings do not reach it.
		this.chartBlock.draw(canvas);

		drawTopTitle(painter);

		drawBottomTitle(painter);

		drawBody(painter);
	}

	public void drawBackground(ChartPainter painter) {
		painter.fillRect(this.bounds, this.fillColor);
	}

	public void drawBody(ChartPainter painter) {
		if (this.chartBlock == null) {
			return;
		}

		Rect legendRect = new Rect();

		// Tall or square bounds put the legend in a band along the bottom; wide bounds put it to
		// the right of the chart block, past the label strip. For example, at 600×400 the legend
		// starts at top + 400/6 + 2 = top + 68.
		if (this.bounds.width() <= this.bounds.height()) {
			legendRect.left = (this.bounds.left + 2);
			legendRect.right = (this.bounds.right - 4);
			legendRect.top = (int) (this.bounds.bottom - getBottomMargin());
			legendRect.bottom = (this.bounds.bottom - 2);
		} else {
			legendRect.left = (this.chartBlock.getBounds().right + 2 + (int) getLabelTextSize());
			legendRect.right = (this.bounds.right - 2);
			legendRect.top = (int) (this.bounds.top + getTopMargin());
			legendRect.bottom = (this.bounds.bottom - 2);
		}

		this.chartBlock.drawLegend(painter.canvas, legendRect, 1);
	}

	public void drawAxisTitle(ChartPainter painter) {
		if (this.axisTitle == null) {
			return;
		}

		Rect titleRect = new Rect();

		titleRect.left = (this.bounds.left + 2);
		titleRect.right = (this.bounds.right - 4);

		titleRect.top = (this.bounds.top + 2);
		// Bottom is set to top - 2 and then grows by the top margin, so the box height equals the
		// bounds height / 6; for a height of 600 the box is 100 tall.
		titleRect.bottom = (titleRect.top - 2);

		titleRect.bottom = (int) (titleRect.bottom + getTopMargin());

		painter.setFontBold();

		// With the 100-tall box, tall bounds give a text size of 25 and wide bounds give 100*3/8 =
		// 37; the top then moves down by 100/7 = 14.
		if (this.bounds.width() <= this.bounds.height())
			painter.setTextSize(titleRect.height() / 4);
		else {
			painter.setTextSize(titleRect.height() * 3 / 8);
		}

		titleRect.top += titleRect.height() / 7;

		// Sets the shape paint, which drawWrappedTextBox uses to fill a rectangle behind each
		// line.
		painter.setColor(this.backgroundColor);

		painter.setTextColor(this.lineColor);

		painter.drawWrappedTextBox(this.axisTitle, titleRect, 1);
	}

	public void drawTopTitle(ChartPainter painter) {
		if ((this.topTitle == null) || (this.chartBlock == null)) {
			return;
		}

		float textSize = getTitleTextSize();

		painter.setFontBold();

		painter.setTextSize(textSize);

		painter.setTextColor(this.textColor);

		float textDescent = painter.getDescent();

		// Centres the title horizontally over the chart block, using the ink width from
		// measureTextWidth.
		float x = this.chartBlock.getBounds().left;
		x += (this.chartBlock.getBounds().width() - painter.measureTextWidth(this.topTitle)) / 2.0F;

		// The baseline sits one text size below the chart block's bottom, minus the descent,
		// inside the strip that setBounds freed by subtracting the title size.
		float y = textSize;
		y += this.chartBlock.getBounds().bottom;
		y -= textDescent;

		painter.drawText(this.topTitle, x, y);
	}

	// 该函数用来控制bottomTitle 文字的显示
	public void drawBottomTitle(ChartPainter painter) {
		if ((this.bottomTitle == null) || (this.chartBlock == null)) {
			return;
		}

		// Sized by getLabelTextSize, which is the width setBounds reserved on the left of the
		// chart block.
		float textSize = getLabelTextSize();

		painter.setFontBold();

		painter.setTextSize(textSize);

		painter.setTextColor(this.textColor);

		float textDescent = painter.getDescent();

		// x lies just left of the chart block. The text is rotated -90 degrees about (x, y), so it
		// reads upward, and y is raised by half the leftover height to centre it vertically.
		float x = this.chartBlock.getBounds().left;
		x -= textDescent;
		x += 1.0F;

		float y = this.chartBlock.getBounds().bottom;
		y -= (this.chartBlock.getBounds().height() - painter.measureTextWidth(this.bottomTitle)) / 2.0F;
		painter.drawVerticalText(this.bottomTitle, x, y);
	}

	/**
	 * Tall or square bounds reserve a sixth of the height for the bottom legend, with integer
	 * division (e.g. 600 gives 100); wide bounds reserve 1 pixel.
	 */
	protected float getBottomMargin() {
		if (this.bounds.width() <= this.bounds.height()) {
			return this.bounds.height() / 6;
		}

		return 1.0F;
	}

	/**
	 * Integer sixth of the height plus 2, e.g. 400 gives 68.
	 */
	protected float getTopMargin() {
		return this.bounds.height() / 6 + 2;
	}

	/**
	 * A 25th of the smaller side, with integer division (e.g. 600×400 gives 16), or 0 when there
	 * is no top title.
	 */
	protected float getTitleTextSize() {
		float textSize = 0.0F;
		if (this.topTitle != null) {
			textSize = this.bounds.height() / 25;
			if (this.bounds.width() < this.bounds.height()) {
				textSize = this.bounds.width() / 25;
			}
		}
		return textSize;
	}

	/**
	 * Same rule as getTitleTextSize but keyed on bottomTitle, so an absent bottom title removes
	 * the left label strip.
	 */
	protected float getLabelTextSize() {
		float textSize = 0.0F;
		if (this.bottomTitle != null) {
			textSize = this.bounds.height() / 25;
			if (this.bounds.width() < this.bounds.height()) {
				textSize = this.bounds.width() / 25;
			}
		}
		return textSize;
	}

	/**
	 * Width and height are turned into right and bottom. Trace for (0,0,600,400) with both titles:
	 * chart top 68, bottom 400-1=399, right 600-200=400 with compact on, left 16, bottom
	 * 399-16=383.
	 */
	public void setBounds(int x, int y, int width, int height) {
		this.bounds.left = x;
		this.bounds.top = y;
		this.bounds.right = (x + width);
		this.bounds.bottom = (y + height);

		Rect chartRect = new Rect(this.bounds);

		chartRect.top = (int) (chartRect.top + getTopMargin());
		chartRect.bottom = (int) (chartRect.bottom - getBottomMargin());

		if (this.bounds.width() <= this.bounds.height()) {
			this.chartBlock.compact = false;
		} else {
			chartRect.right -= this.bounds.width() / 3;
			this.chartBlock.compact = true;
		}

		float titleSize = getTitleTextSize();
		float labelSize = getLabelTextSize();

		chartRect.left = (int) (labelSize + chartRect.left);
		chartRect.bottom = (int) (chartRect.bottom - titleSize);
		this.chartBlock.setBounds(chartRect);

		// The range is recomputed after the new bounds are in place.
		this.chartBlock.updateRange();
	}

	/**
	 * Performs the same layout steps as the int overload, starting from a copy of the given
	 * rectangle.
	 */
	public void setBounds(Rect rect) {
		this.bounds.set(rect);

		Rect chartRect = new Rect(this.bounds);

		chartRect.top = (int) (chartRect.top + getTopMargin());
		chartRect.bottom = (int) (chartRect.bottom - getBottomMargin());

		if (this.bounds.width() <= this.bounds.height()) {
			this.chartBlock.compact = false;
		} else {
			chartRect.right -= this.bounds.width() / 3;
			this.chartBlock.compact = true;
		}

		float titleSize = getTitleTextSize();
		float labelSize = getLabelTextSize();

		chartRect.left = (int) (labelSize + chartRect.left);
		chartRect.bottom = (int) (chartRect.bottom - titleSize);
		this.chartBlock.setBounds(chartRect);

		this.chartBlock.updateRange();
	}

	/**
	 * Neither bounds nor range are applied to the new block; call setBounds again afterwards.
	 */
	public void setChartBlock(AbstractChart newElement) {
		this.chartBlock = newElement;
	}

	/**
	 * Forwarded as an offset to the chart block; does nothing when there is none.
	 */
	public void setScrollX(int newColor) {
		if (this.chartBlock != null) {
			this.chartBlock.setOffset(newColor);
		}
	}

	/**
	 * Forwarded to setLabelSpacing; does nothing when there is none.
	 */
	public void setScrollY(int newColor) {
		if (this.chartBlock != null) {
			this.chartBlock.setLabelSpacing(newColor);
		}
	}

	/**
	 * Null clears the title, but an empty string is kept, unlike the top and bottom titles.
	 */
	public void setAxisTitle(String newTitle) {
		this.axisTitle = null;
		if (newTitle != null)
			this.axisTitle = new String(newTitle);
	}

	/**
	 * An empty or null title clears it, which also zeroes its text size and inset in setBounds.
	 */
	public void setTopTitle(String newTitle) {
		this.topTitle = null;

		if ((newTitle != null) && (newTitle.length() > 0))
			this.topTitle = new String(newTitle);
	}

	public void setBottomTitle(String newTitle) {
		this.bottomTitle = null;

		if ((newTitle != null) && (newTitle.length() > 0))
			this.bottomTitle = new String(newTitle);
	}

	/**
	 * Returns 0 when there is no chart block.
	 */
	public int getMaxScrollX() {
		if (this.chartBlock != null) {
			return this.chartBlock.getPixelOffset();
		}

		return 0;
	}

	public int getMaxScrollY() {
		if (this.chartBlock != null) {
			return this.chartBlock.getLeadingOffset();
		}

		return 0;
	}
}
