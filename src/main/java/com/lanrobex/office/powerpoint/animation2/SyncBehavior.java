/*
 * Three constants, stored in the syncBehavior field of Timing.
 */
package com.lanrobex.office.powerpoint.animation2;

public enum SyncBehavior {
	LastClick, NextClick, SameClick
}
