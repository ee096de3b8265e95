/*
 * Base class that rescales a progress value in 0..maxValue and passes offset plus the scaled value
 * to onProgress; with the defaults, 500 stays 500.
 */
package com.lanrobex.office.progress;

abstract public class ProgressReporter {

	public final void setProgress(int progress) {
		assert progress >= 0 && progress <= maxValue;
		this.progress = progress;
		int scaledProgress = (scale * progress) / maxValue;
		onProgress(offset + scaledProgress);
	}

	abstract protected void onProgress(int value);

	private int maxValue = 1000;
	private int offset = 0;
	private int progress = 0;
	private int scale = 1000;

}
