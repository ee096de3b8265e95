/*
 * Keeps a count and its own copy of the first count ints of the given array.
 */
package com.lanrobex.office.powerpoint.interactive;

public class CountedIntArray {
	private int count;
	private int[] values;
	
	public CountedIntArray(int count, int[] values) {
		super();
		setCount(count);
		// The given array needs at least count elements; setCount later changes only the number,
		// not the size of the array.
		this.values = new int[count];
		System.arraycopy(values, 0, this.values, 0, count);
	}
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int[] getValues() {
		return values;
	}
	public void setValues(int[] values) {
		this.values = values;
	}
}
