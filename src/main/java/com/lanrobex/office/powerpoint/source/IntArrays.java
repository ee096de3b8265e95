/*
 * For a range sorted ascending, binary-searches the first index in [fromIndex, toIndex] whose
 * value is not below element; in {1,3,5}, element 4 gives 2 and element 6 gives 3.
 */
package com.lanrobex.office.powerpoint.source;

public class IntArrays {

	public static int lowerBound(int[] intArray, int element, int fromIndex, int toIndex) {
		int first = fromIndex;
		int last = toIndex - 1;
		int middle;
		middle = (first + last) >> 1;
		while (first < last) {
			if (intArray[middle] < element) {
				first = middle + 1;
			} else
				last = middle;
			middle = (first + last) >> 1;
		}
		return (intArray[middle] < element) ? middle + 1 : middle;
	}

}
