/*
 * Holds process-wide static last row, column and sheet values, all starting at -1; apply with
 * MODE_RESET sets them back to -1, and any other mode does nothing.
 */
package com.lanrobex.sdk.view.excel.mode;

public class ModeSwitch {
	public final static int MODE_NONE = 0;
	public final static int MODE_RESET = 1;
	
	public static int lastRow = -1;
	public static int lastColumn = -1;
	public static int lastSheet = -1;
	
	private static void reset(){
		lastRow = -1;
		lastColumn = -1;
		lastSheet = -1;
	}
	
	public static void apply(int mode){
		switch(mode){
		case MODE_RESET:
			reset();
			break;
		case MODE_NONE:
			//$FALL-THROUGH$
		default:
			noop();
			break;
		}
	}
	
	private static void noop(){
		//do nothing
	}

}
