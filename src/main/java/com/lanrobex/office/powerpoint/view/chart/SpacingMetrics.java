/*
 * Supplies float values for the spacing before and after a paragraph and for an indent size.
 */
package com.lanrobex.office.powerpoint.view.chart;

public interface SpacingMetrics {

	public float getSpaceBefore();

	public float getSpaceAfter();

	public float getIndentSize();

}
