package com.lanrobex.office.powerpoint.common;

/**
 * How a slide show is displayed.
 */
public enum ShowType {
	Present,
	//Resizeable window
	Browse,
	//Full screen
	Kiosk
}
