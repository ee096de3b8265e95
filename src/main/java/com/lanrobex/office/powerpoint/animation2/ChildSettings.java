/*
 * Bundles an enabled flag, a TextGranularity and an AnimationTarget in private fields with no
 * accessors.
 */
package com.lanrobex.office.powerpoint.animation2;

public class ChildSettings {
	private boolean enabled;
	private TextGranularity granularity;
	private AnimationTarget target;
}
