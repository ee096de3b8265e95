/*
 * Three constants; Timing uses this type for its fillMode field.
 */
package com.lanrobex.office.powerpoint.animation2;

public enum RepeatPolicy {
	Always, Never, WhenNotActive
}
