/*
 * Two constants; Timing keeps one of them in its nodeType field.
 */
package com.lanrobex.office.powerpoint.animation2;

public enum NodeFlag {
	CanSlip, Locked
}
