/*
 * Parses numbers without throwing: any failure, including null or malformed text, prints the stack
 * trace and returns 0.
 */
package com.app.parse;

public final class NumberParser{
	public static final int parseIntSafe(String value){
		int result=0;
		try {
			result=Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static final float parseFloatSafe(String value){
		float result=0;
		try {
			result=Float.parseFloat(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
