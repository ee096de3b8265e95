package com.lanrobex.sdk.word.demo.office.units;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Maps int keys to objects in two parallel arrays kept sorted by key; serializable, so property
 * groups that hold one can be written with the document.
 */
public class IntSparseArray implements Serializable {

	private static final long serialVersionUID = 1L;

	private int[] keys;

	private Object[] values;

	private int size;

	public IntSparseArray(int capacity) {
		this.keys = new int[Math.max(capacity, 1)];
		this.values = new Object[this.keys.length];
	}

	public int size() {
		return this.size;
	}

	public int keyAt(int index) {
		return this.keys[index];
	}

	public Object valueAt(int index) {
		return this.values[index];
	}

	/**
	 * Returns the value for the key, or null when the key is absent.
	 */
	public Object get(int key) {
		int index = Arrays.binarySearch(this.keys, 0, this.size, key);
		return index < 0 ? null : this.values[index];
	}

	/**
	 * Replaces the value of an existing key, or inserts the key at its sorted place.
	 */
	public void put(int key, Object value) {
		int index = Arrays.binarySearch(this.keys, 0, this.size, key);
		if (index >= 0) {
			this.values[index] = value;
			return;
		}
		index = -index - 1;
		if (this.size == this.keys.length) {
			int capacity = this.size * 2;
			this.keys = Arrays.copyOf(this.keys, capacity);
			this.values = Arrays.copyOf(this.values, capacity);
		}
		System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
		System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
		this.keys[index] = key;
		this.values[index] = value;
		this.size++;
	}

	public void delete(int key) {
		int index = Arrays.binarySearch(this.keys, 0, this.size, key);
		if (index < 0) {
			return;
		}
		System.arraycopy(this.keys, index + 1, this.keys, index, this.size - index - 1);
		System.arraycopy(this.values, index + 1, this.values, index, this.size - index - 1);
		this.size--;
		this.values[this.size] = null;
	}

	public void clear() {
		Arrays.fill(this.values, 0, this.size, null);
		this.size = 0;
	}
}
