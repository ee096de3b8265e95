/*
 * Stores values in an Android SparseArray keyed by int, starting with capacity 5; keys copies each
 * stored key, in the ascending order SparseArray keeps them, into a new array.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * A sparse, index-keyed cache backed by a {@link SparseArray}.
 */
public class SparseCache<T extends Serializable> implements CacheTable<T> {
	private SparseArray<T> values = new SparseArray<T>(5);

	@Override
	public T get(int index) {
		// Returns null when nothing is stored at the index.
		return values.get(index);
	}

	public void put(int index, T value) {
		// A value already stored at the same index is replaced.
		values.put(index, value);
	}

	@Override
	public int size() {
		return values.size();
	}

	@Override
	public int[] keys() {
		int[] result = new int[values.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = values.keyAt(i);
		}
		return result;
	}
}
