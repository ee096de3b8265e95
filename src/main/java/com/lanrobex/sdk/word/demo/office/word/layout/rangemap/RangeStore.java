package com.lanrobex.sdk.word.demo.office.word.layout.rangemap;

import java.io.Serializable;

/**
 * A store for small(ish) structures that need to be associated with ranges in
 * text.
 */
public interface RangeStore extends Serializable {
	/**
	 * Get the current group covering {@code index}. If {@code index} is not
	 * covered, {@code null} will be returned.
	 */
	public Object get(int index);

	/**
	 * Get the next group boundary after {@code index}. If there are no group
	 * boundaries after {@code index}, -1 will be returned.
	 */
	public int nextBoundary(int index);

	/**
	 * Count the stored values between {@code startIndex} and
	 * {@code endIndex}.
	 */
	public int lengthBetween(int startIndex, int endIndex);

	/**
	 * Insert a value into the range map-- any current value at that offset
	 * will be replaced.
	 */
	void insertValue(Object value, int offset);

	/**
	 * Get a new instance of {@link RangeIterator} starting at
	 * {@code startIndex}.
	 */
	public RangeIterator iteratorAt(int startIndex);

	/**
	 * Remove the values from {@code startIndex} to {@code endIndex} without
	 * shifting later offsets.
	 */
	public void removeRange(int startIndex, int endIndex);

	/**
	 * Get the closest group boundary <em>before</em> {@code index}. If
	 * {@code index} is itself a group boundary, it will not be returned.
	 */
	public int previousBoundary(int index);

	/**
	 * Determine if the {@code RangeMap} has anything in it yet.
	 */
	public boolean isEmpty();

	/**
	 * Expand a range.
	 */
	public void adjustOffset(int position, int offset);

	/**
	 * Remove the values from {@code startIndex} to {@code endIndex} and shift
	 * later offsets back by the length of the range.
	 */
	public void insertRange(int startIndex, int endIndex);
}
