package com.lanrobex.office.powerpoint.chart;

/**
 * Marker interface for elements of a chart.
 */
public interface ChartElement {
}
