/*
 * Lists how chart series are grouped, including a clustered option.
 */
package com.lanrobex.office.powerpoint.common;

public enum ChartGrouping {
	PercentStacked,

	Clustered,

	Standard,

	Stacked
}
