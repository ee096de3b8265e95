package com.lanrobex.sdk.view.excel.chart;

/**
 * The DataPoint class represents a single data point of a chart series.
 */

public class DataPoint {
	/** True after a value has been set on the object */
	public boolean hasValue = false;

	/** The value for the data point */
	public double value = 0;

	/**
	 * Constructs a new DataPoint. The data must be set with setValue()
	 */

	public DataPoint() {
	}

	/**
	 * Constructs a new DataPoint with a specified value
	 * 
	 * @param value
	 *            The value for the data point
	 */

	public DataPoint(double value) {
		// Setting the value here also sets hasValue, so points built this way count as present.
		this.value = value;
		this.hasValue = true;
	}

	/**
	 * Sets the value for the data point
	 * 
	 * @param value
	 *            The value for the data point
	 */

	public void setValue(double value) {
		// hasValue stays true afterwards, and there is no way here to unset it.
		this.value = value;
		this.hasValue = true;
	}
}
