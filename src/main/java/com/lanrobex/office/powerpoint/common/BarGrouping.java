/*
 * Lists how bar series are grouped: percent stacked, stacked or standard.
 */
package com.lanrobex.office.powerpoint.common;

public enum BarGrouping {
	PercentStacked,
	
	Stacked,
	
	Standard
}
