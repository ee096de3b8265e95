/*
 * Chooses between bar and column orientation for a bar chart.
 */
package com.lanrobex.office.powerpoint.common;

public enum BarColumnType {
	Bar,
	Column
}
