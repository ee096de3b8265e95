package com.lanrobex.office.powerpoint.bytes;

/**
 * This class defines some commonly used flags 
 *
 */
public interface Flags {
	
	/**
	 * Single-bit masks for bits 0 through 3. EIGHT_ALIAS equals EIGHT.
	 */
	public static final int ONE 	= 0x01;
	public static final int TWO 	= 0x02;
	public static final int FOUR 	= 0x04;
	public static final int EIGHT 	= 0x08;
	public static final int 
		EIGHT_ALIAS = EIGHT;
	
}
