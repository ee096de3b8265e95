/*
 * Alignment choices for grouped math content, including group-relative centering.
 */
package com.lanrobex.office.powerpoint.math.layout;

public enum GroupAlign {
	center,centerGroup,left,right
}
