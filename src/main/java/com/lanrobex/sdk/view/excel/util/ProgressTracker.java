/*
 * Maps positions on a caller-chosen scale onto a sub-range of 0 to 1000 and passes the result to
 * applyPosition. init sets the sub-range and scale and resets the position. The static helpers do
 * nothing when given a null tracker.
 */
package com.lanrobex.sdk.view.excel.util;

/** Shows progress reports to a user. */

public abstract class ProgressTracker {
	private int scale = 1000;
	private int base = 0;
	private int current = 0;
	private int range = 1000;

	protected abstract void applyPosition(int pos);

	public static void setPositionOf(ProgressTracker g, int value) {
		if (g != null)
			g.setPosition(value);
	}

	public static void incrementOf(ProgressTracker tracker, int inc) {
		if (tracker != null)
			tracker.increment(inc);
	}

	public final void setPosition(int pos) {
		assert pos >= 0 && pos <= scale;
		this.current = pos;
		// For example, init(200, 600, 50) followed by setPosition(25) applies 200 + 25 * 400 / 50,
		// which is 400.
		int position = base + pos * range / scale;
		applyPosition(position);
	}

	public final void increment(int inc) {
		assert inc >= 0;
		// The step is added to the last position on the caller's scale, not to the mapped value.
		int newValue = current + inc;
		setPosition(newValue);
	}
	
	public static void initOf(ProgressTracker t, int min, int max, int scale) {
		if (t != null)
			t.init(min, max, scale);
	}

	public final void init(int min, int max, int scale) {
		assert min >= 0 && min <= max && max <= 1000 && scale >= 0;
		this.base = min;
		this.range = max - min;
		this.scale = scale;
		current = 0;
	}
}
