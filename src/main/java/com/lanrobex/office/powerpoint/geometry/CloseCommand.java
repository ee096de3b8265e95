package com.lanrobex.office.powerpoint.geometry;

/**
 * Path command that closes the path
 */
public class CloseCommand extends PathCommand {
	/**
	 * Carries no data, so every instance is equivalent.
	 */
	@Override
	public String toString() {
		return "CloseCommand []";
	}
}
