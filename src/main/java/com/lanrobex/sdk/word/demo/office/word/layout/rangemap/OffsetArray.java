package com.lanrobex.sdk.word.demo.office.word.layout.rangemap;

import com.lanrobex.sdk.word.demo.collect.ArrayUtils;

import java.io.Serializable;

/**
 * A storage container for small arrays of values with their offsets in text.
 * Values are stored in one serializable reference array and offsets are
 * stored in an array of <em>primitive</em> ints.
 */
abstract public class OffsetArray implements Serializable {
	private static final long serialVersionUID = 220586826401400294L;
	protected Object[] values;
	protected int[] offsets;
	protected int count;

	public OffsetArray() {
		int capacity = capacity();
		this.values = new Object[capacity];
		this.offsets = new int[capacity];
	}

	protected OffsetArray(int size) {
		int capacity = capacity();
		// Rounds the requested size up to a whole multiple of capacity(); for example, size 700
		// with capacity 512 gives 1024, and size 0 gives 0.
		size = capacity * ((size + (capacity - 1)) / capacity);
		this.values = new Object[size];
		this.offsets = new int[size];
	}

	/**
	 * Append a value and its offset after the last element. The arrays are
	 * not grown.
	 */
	protected void append(int index, Serializable value) {
		this.offsets[this.count] = index;
		this.values[this.count] = value;
		this.count++;
	}

	/**
	 * Get the value associated with the last offset relative to the array,
	 * which is analogous to the position in text corresponding to the last
	 * value put into the array. It should not be assumed that this is the
	 * maximum value-- it happens to be the last.
	 */
	public int lastOffset() {
		return this.count > 0 ? this.offsets[this.count - 1] : -1;
	}

	public int firstOffset() {
		return this.count > 0 ? this.offsets[0] : -1;
	}

	public int size() {
		return this.count;
	}

	abstract protected int capacity();

	public void shiftFrom(int index, int offset) {
		if (offset >= 0) {
			shiftOffsets(index, offset);
		}
	}

	public int offsetAt(int index) {
		return index >= 0 && index < this.count ? this.offsets[index] : -1;
	}

	public Serializable valueAt(int index) {
		return index >= 0 && index < this.count ? (Serializable) this.values[index] : null;
	}

	public boolean containsOffset(int offset) {
		int index = indexOf(offset);
		// indexOf returns the insertion point when the offset is absent, so both the range check
		// and the equality test are needed.
		return index < this.count && this.offsets[index] == offset;
	}

	public int indexOf(int offset) {
		return this.count > 0 ? ArrayUtils.binarySearch(this.offsets, offset, 0, this.count) : 0;
	}

	public Serializable valueFor(int offset) {
		int index = indexOf(offset);
		// A missing offset maps to the first larger stored offset, so this returns the value of
		// the range that covers the offset, not only an exact hit.
		return index >= this.count ? null : valueAt(index);
	}

	public void deleteRange(int index, int size) {
		// Shrinking is skipped when it would make this offset reach or pass the previous one,
		// which keeps offsets strictly ascending.
		if (size >= 0 && (index == 0 || index >= this.count || this.offsets[index] - size > this.offsets[(index - 1)])) {
			shiftOffsets(index, -size);
		}
	}

	protected void shiftOffsets(int index, int offset) {
		if (index >= 0) {
			for (; index < this.count; index++) {
				this.offsets[index] += offset;
			}
		}
	}

	/**
	 * Removes the entries from startIndex up to but not including endIndex by closing the gap with
	 * a negative makeSpace.
	 */
	public void removeSpan(int startIndex, int endIndex) {
		if (!(startIndex > endIndex) && startIndex >= 0) {
			if (endIndex <= this.count) {
				makeSpace(endIndex, startIndex - endIndex);
			}
		}
	}

	/**
	 * Replaces the value when the offset already exists, otherwise inserts it at its sorted
	 * position.
	 */
	public int putValue(int offset, Serializable value) {
		int index = indexOf(offset);
		if (index >= this.count || this.offsets[index] != offset) {
			makeSpace(index, 1);
		}
		this.values[index] = value;
		this.offsets[index] = offset;
		return index;
	}

	/**
	 * A positive size opens a gap at index and a negative size closes one. Growth rounds up to a
	 * multiple of capacity(); for example, 513 entries with capacity 512 give a length of 1024.
	 */
	protected void makeSpace(int index, int size) {
		if (index >= 0 && index <= this.count && index + size >= 0) {
			int tail = this.count - index;
			int newCount = this.count + size;
			if (newCount > this.values.length) {
				int capacity = capacity();
				int newLength = capacity * ((newCount + (capacity - 1)) / capacity);
				Object[] newValues = new Object[newLength];
				int[] newOffsets = new int[newLength];
				System.arraycopy(this.values, 0, newValues, 0, index);
				System.arraycopy(this.offsets, 0, newOffsets, 0, index);
				if (tail > 0) {
					int dest = index + size;
					System.arraycopy(this.values, index, newValues, dest, tail);
					System.arraycopy(this.offsets, index, newOffsets, dest, tail);
				}
				this.values = newValues;
				this.offsets = newOffsets;
			} else if (tail > 0) {
				int dest = index + size;
				System.arraycopy(this.values, index, this.values, dest, tail);
				System.arraycopy(this.offsets, index, this.offsets, dest, tail);
			}
			// After shrinking, the vacated slots are cleared so they keep no references to removed
			// values.
			for (int k = newCount; k < this.count; k++) {
				this.values[k] = null;
			}
			this.count = newCount;
		}
	}
}
