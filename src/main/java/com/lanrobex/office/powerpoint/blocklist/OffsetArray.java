/*
 * Keeps two parallel arrays, offsets and elements, whose first size slots are in use, as the
 * storage under both the leaves and the tree of BlockList. Capacity grows in multiples of the
 * subclass's granularity(). insertGap opens, or with a negative size closes, a run of slots and
 * returns the new size, which resize and removeRange then apply. Lookups go through findIndex,
 * while decrement, increment and shiftFrom move offsets from an index to the end.
 */
package com.lanrobex.office.powerpoint.blocklist;

import com.lanrobex.office.powerpoint.source.IntArrays;
import java.io.Serializable;

public abstract class OffsetArray<T extends Serializable> implements Serializable {

	private static final long versionId = -5970205523118413670L;

	protected int[] offsets;

	protected Object[] elements;

	protected int size;

	public OffsetArray() {
		// granularity() runs during construction, before subclass fields are set, so overrides
		// must not read them.
		allocate(granularity());
	}

	protected OffsetArray(int count) {
		allocate(roundCapacity(count));
	}

	private void allocate(int capacity) {
		elements = new Serializable[capacity];
		offsets = new int[capacity];
		size = 0;
	}

	private int roundCapacity(int count) {
		final int gran = granularity();
		// Rounds count up to a multiple of the granularity: with 2, a count of 5 gives 6 and 4
		// stays 4.
		return gran * (((count - 1) + gran) / gran);
	}

	protected abstract int granularity();

	/**
	 * No capacity check: callers size the arrays first, as the count constructor does.
	 */
	protected void append(int offset, T data) {
		offsets[size] = offset;
		elements[size] = data;
		++size;
	}

	public void decrement(int leafIndex, int count) {
		if (count < 0) {
			throw new IllegalArgumentException("Decreament value must equal or large than zero. It is : " + count);
		}
		// Rejects a drop that would bring this offset down to or below the previous one, which
		// keeps offsets strictly increasing; index 0 and indexes at or past size skip this check.
		if (leafIndex != 0 && leafIndex < size && offsets[leafIndex] - count <= offsets[leafIndex - 1]) {
			throw new IllegalArgumentException("Decrement index : " + leafIndex + ", decrement value : " + count);
		}
		shiftFrom(leafIndex, -count);
	}

	public void increment(int index, int count) {
		if (count < 0) {
			throw new IllegalArgumentException("Increment value must equal or large than zero. It is : " + count);
		}
		shiftFrom(index, count);
	}

	protected void shiftFrom(int index, int count) {
		if (index < 0) {
			throw new IllegalArgumentException("Index :" + index);
		}
		for (int i = index; i < size; ++i) {
			offsets[i] += count;
		}
	}

	public int offsetAt(int index) {
		return offsets[index];
	}

	@SuppressWarnings("unchecked")
	public T elementAt(int index) {
		return (T) elements[index];
	}

	public boolean containsOffset(int offset) {
		int index = findIndex(offset);
		return index < size && offsets[index] == offset;
	}

	public int findIndex(int offset) {
		// An empty array reports index 0 without searching.
		return (size > 0) ? IntArrays.lowerBound(offsets, offset, 0, size) : 0;
	}

	@SuppressWarnings("unchecked")
	public T elementFloor(int offset) {
		int index = findIndex(offset);
		return ((index >= size) ? null : (T) elements[index]);
	}

	public int lastOffset() {
		if (size <= 0) {
			throw new IllegalStateException("No element.");
		}
		return offsets[size - 1];
	}

	public int firstOffset() {
		if (size <= 0) {
			throw new IllegalStateException("No element.");
		}
		return offsets[0];
	}

	public int size() {
		return size;
	}

	public void removeRange(int startIndex, int endIndex) {
		if (startIndex > endIndex) {
			throw new IllegalArgumentException("End index large than start index.");
		}
		if (startIndex < 0) {
			throw new IllegalArgumentException("Start index less than zero.");
		}
		if (endIndex > size) {
			throw new IllegalArgumentException("End index large than count.");
		}
		// Negative size change: removing [1, 3) from 5 entries calls insertGap(3, -2), which moves
		// entries 3 and 4 to slots 1 and 2, clears the freed element slots and leaves size at 3.
		int deletedCount = startIndex - endIndex;
		resize(endIndex, deletedCount);
	}

	public int insertAt(int offset, T data) {
		int index = findIndex(offset);
		int newSize;
		// An offset already present is overwritten in place and size stays the same; otherwise a
		// slot opens at the search index.
		if (index >= size || offsets[index] != offset) {
			newSize = insertGap(index, 1);
		} else {
			newSize = -1;
		}
		elements[index] = data;
		offsets[index] = offset;
		if (newSize != -1) {
			size = newSize;
		}

		return index;
	}

	protected void resize(int index, int deltaSize) {
		size = insertGap(index, deltaSize);
	}

	protected int insertGap(int index, int gapSize) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException("Element count " + size + " but index is " + index);
		}

		// A negative gapSize moves the tail left and the loop below nulls the element slots it
		// vacates; with a positive one the caller fills the gap and sets size.
		int subCount = size - index;
		int newSize = size + gapSize;
		// Growth allocates roundCapacity(newSize) and copies head and tail around the gap in one
		// pass.
		if (newSize > elements.length) {
			int newCapacity = roundCapacity(newSize);
			int[] old = offsets;
			offsets = new int[newCapacity];
			Object[] oldData = elements;
			elements = new Serializable[newCapacity];
			System.arraycopy(oldData, 0, elements, 0, index);
			System.arraycopy(old, 0, offsets, 0, index);
			if (subCount > 0) {
				System.arraycopy(oldData, index, elements, index + gapSize, subCount);
				System.arraycopy(old, index, offsets, index + gapSize, subCount);
			}
		} else {
			if (subCount > 0) {
				System.arraycopy(elements, index, elements, index + gapSize, subCount);
				System.arraycopy(offsets, index, offsets, index + gapSize, subCount);
			}
		}
		for (int i = newSize; i < size; ++i) {
			elements[i] = null;
		}
		return newSize;
	}

}
