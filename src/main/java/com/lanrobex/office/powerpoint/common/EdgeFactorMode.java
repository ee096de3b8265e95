/*
 * Gives two choices, Edge or Factor, with ordinals 0 and 1.
 */
package com.lanrobex.office.powerpoint.common;

/**
 * reflect style.
 */
public enum EdgeFactorMode {
	Edge,
	Factor
}
