/*
 * Acts as a Style formed from a stack of run styles, each tagged with a text offset held in a
 * parallel array. push appends in non-decreasing offset order, truncate cuts entries from a
 * searched position, and seek picks top. getRawProperty, applyTo and copy read only entries 0
 * through top.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.collect.ArrayUtils;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

public class RunStack extends Style {

	private static final long serialVersionUID = 4857380947329078040L;

	Style[] runs;
	int[] offsets;

	int count;

	/**
	 * Index of the highest entry that reads and applies consider. seek sets it, while push and
	 * truncate leave it unchanged.
	 */
	int top;

	public RunStack(Style initial, int offset) {
		this.runs = new Style[1];
		this.offsets = new int[1];
		this.runs[0] = initial;
		this.offsets[0] = offset;
		this.count = 1;
		this.top = 0;
	}

	/**
	 * An offset below the last pushed one is dropped without notice, which keeps offsets sorted
	 * for the binary searches.
	 */
	public void push(Style run, int offset) {
		int last = count;
		if (last == 0 || this.offsets[last - 1] <= offset) {
			grow(last + 1);
			this.runs[last] = run;
			this.offsets[last] = offset;
			count++;
		}
	}

	public void truncate(int offset) {

		int deleteIndex = ArrayUtils
				.binarySearch(offsets, offset, 0, count);
		
		for (int i = deleteIndex; i < count; i++) {
			this.runs[i] = null;
		}
		this.count = deleteIndex;
	}

	@Override
	public Style copy() {
		IdGroup copyRun = null;
		try {
			copyRun = new IdGroup();
			if (this.count > 0) {
				for (int i = 0; i <= top; i++) {
					runs[i].applyTo(copyRun);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			copyRun = null;
		}
		return copyRun;
	}

	@Override
	public void applyTo(IdGroup dest) {
		for (int i = 0; i <= top; i++) {
			runs[i].applyTo(dest);
		}
	}

	@Override
	public boolean isEmpty() {
		boolean isEmpty = true;
		if (this.count != 0) {
			for (int i = this.top; i >= 0; i--) {
				if (!this.runs[i].isEmpty()) {
					isEmpty = false;
					break;
				}
			}
		}
		return isEmpty;
	}

	/**
	 * Searches from top down, so a property on a later run hides the same id on an earlier one.
	 */
	@Override
	public PropertyValue getRawProperty(int id) {
		
		if (this.count != 0) {
			for (int i = this.top; i >= 0; i--) {
				PropertyValue value = runs[i].getRawProperty(id);
				if (value != null) {
					return value;
				}
			}
		}
		return null;
	}

	/**
	 * Grows to exactly newCount, so each push past the capacity reallocates both arrays.
	 */
	private void grow(int newCount) {
		if (offsets.length < newCount) {
			int[] newOffsets = new int[newCount];
			Style[] newRuns = new Style[newCount];
			System.arraycopy(offsets, 0, newOffsets, 0, count);
			System.arraycopy(runs, 0, newRuns, 0, count);
			offsets = newOffsets;
			runs = newRuns;
		}
	}

	/**
	 * For offsets 0, 5, 5 and 9 with offset 5, if the search returns 1, the loop steps over the
	 * duplicate and top becomes 2, the last run starting at 5.
	 */
	void seek(int offset) {
		int insertionPoint = ArrayUtils.binarySearch(offsets, offset, 0, count);
		int run = insertionPoint == count || offsets[insertionPoint] > offset ? insertionPoint - 1
				: insertionPoint;
		while (run < count - 1 && offsets[run + 1] == offset) {
			run++;
		}
		top = run;
	}

	@Override
	public String toString() {
		return copy().toString();
	}
}
