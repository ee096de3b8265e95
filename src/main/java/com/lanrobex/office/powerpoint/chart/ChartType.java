/*
 * Lists sixteen chart kinds, with separate constants for the 3D variants of area, line, pie, bar
 * and surface charts.
 */
package com.lanrobex.office.powerpoint.chart;

/**
 * Chart type.
 */
public enum ChartType {
    AreaChart, Area3DChart, LineChart, Line3DChart, StockChart, RadarChart, ScatterChart, PieChart, Pie3DChart, DoughnutChart, BarChart, Bar3DChart, OfPieChart, SurfaceChart, Surface3DChart, BubbleChart
}
