package com.lanrobex.office.powerpoint.source;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Map from int keys to values, kept as two arrays sorted by key (like android.util.SparseArray,
 * but serializable with the property sets that hold it). keyAt and valueAt walk the entries in key
 * order.
 */
public class PropertyMap implements Serializable {

	private static final long serialVersionUID = 1L;

	private int[] keys;
	private Object[] values;
	private int size;

	public PropertyMap(int initialCapacity) {
		keys = new int[Math.max(initialCapacity, 1)];
		values = new Object[keys.length];
	}

	public int size() {
		return size;
	}

	public int keyAt(int index) {
		return keys[index];
	}

	public Object valueAt(int index) {
		return values[index];
	}

	/**
	 * The value for the key, or null if there is none.
	 */
	public Object get(int key) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		return i < 0 ? null : values[i];
	}

	/**
	 * Sets the value of the key, replacing an earlier one.
	 */
	public void put(int key, Object value) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		if (i >= 0) {
			values[i] = value;
			return;
		}
		i = ~i;
		if (size == keys.length) {
			keys = Arrays.copyOf(keys, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		System.arraycopy(keys, i, keys, i + 1, size - i);
		System.arraycopy(values, i, values, i + 1, size - i);
		keys[i] = key;
		values[i] = value;
		size++;
	}

	public void delete(int key) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		if (i >= 0) {
			System.arraycopy(keys, i + 1, keys, i, size - i - 1);
			System.arraycopy(values, i + 1, values, i, size - i - 1);
			size--;
			values[size] = null;
		}
	}

	public void clear() {
		Arrays.fill(values, 0, size, null);
		size = 0;
	}
}
