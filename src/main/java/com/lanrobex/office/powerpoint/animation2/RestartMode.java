/*
 * Four constants, held by the restartMode field of Timing.
 */
package com.lanrobex.office.powerpoint.animation2;

public enum RestartMode {
	Freeze, Hole, Remove, Transition
}
