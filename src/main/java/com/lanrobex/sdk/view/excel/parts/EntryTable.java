/*
 * Stores TextValue entries in an open-addressing table keyed by their text, using linear probing
 * that wraps to slot 0. initialize must run first, because a capacity of 0 makes the modulo in
 * put, getOrAdd and findSlot throw ArithmeticException. Inserts double the table once size passes
 * half the capacity, so probes end at an empty slot.
 */
package com.lanrobex.sdk.view.excel.parts;

public class EntryTable {
	protected TextValue[] buckets;
	protected int capacity;
	protected int size;

	public EntryTable() {
		buckets = null;
		capacity = 0;
		size = 0;
	}

	protected void clearBuckets() {
		for (int i = 0; i < capacity; i++) {
			buckets[i] = null;
		}
		size = 0;
	}

	/**
	 * After clear, initialize is needed again before any insert or lookup.
	 */
	public void clear() {
		if (null != buckets) {
			clearBuckets();
			buckets = null;
			capacity = 0;
		}
	}

	public TextValue getEntry(int index) {
		return buckets[index];
	}

	// Packs the first (at most four) characters into the key.
	public long hashKey(String str) {
		long ret;

		long length = str.length();

		if (0 >= length) {
			ret = mixHash(length ^ 0, 0, 0);
		} else {
			int pos = 0;
			long len = 0;
			long xorVal = 0;
			// Each of up to four characters is ORed in and the value is shifted 8 bits, so "AB"
			// gives ((65<<8)|66)<<8 = 4276736, which is slot 136 of 200. The key is not negative,
			// which keeps the bucket index in range.
			while (pos < 4 && pos < length) {
				len = len + str.charAt(pos);
				xorVal = xorVal | str.charAt(pos);
				xorVal = xorVal << 8;
				pos++;
			}
			ret = xorVal;
		}

		return ret;
	}

	public int findSlot(String str) {
		long key = hashKey(str);
		int ret = (int) (key % capacity);

		while (null != buckets[ret] && !buckets[ret].matchesText(str)) {
			ret++;
			if (ret >= capacity)
				ret = 0;
		}

		// Returns -1 when the probe reaches an empty slot before a matching entry.
		return (null == buckets[ret]) ? -1 : ret;
	}

	protected long mixHash(long a, long b, long c) {
		a = a - b - c;
		a = a ^ (c >> 13);

		c = c - a - b;
		c = c ^ (b >> 13);

		b = b - c - a;
		b = b ^ (a << 16);

		a = a - b - c;
		a = a ^ (c >> 3);

		c = c - a - b;
		c = c ^ (b >> 15);

		if (c < 0) {
			c = -c;
		}
		return c;
	}

	public void initialize() {
		capacity = 200;
		buckets = new TextValue[capacity];
		clearBuckets();
	}

	protected void rehash(int cap) {
		TextValue[] oldBuckets = buckets;
		int oldCap = capacity;

		buckets = new TextValue[cap];
		capacity = cap;
		for (int i = 0; i < capacity; i++) {
			buckets[i] = null;
		}
		size = 0;

		for (int i = 0; i < oldCap; i++) {
			TextValue record = oldBuckets[i];

			if (null != record)
				put(record);
		}
	}

	public TextValue put(TextValue obj) {
		if (size > (capacity / 2))
			rehash(capacity * 2);

		long key = hashKey(obj.text);
		int bucket = (int) (key % capacity);

		// A matching entry already stored is returned instead of obj, and obj is then not added.
		while (null != buckets[bucket]) {
			if (obj.matchesText(buckets[bucket].text))
				return buckets[bucket];

			bucket++;
			if (bucket >= capacity)
				bucket = 0;
		}

		buckets[bucket] = obj;
		size++;

		return obj;
	}

	public TextValue getOrAdd(String str) {
		if (size > (capacity / 2))
			rehash(capacity * 2);

		long key = hashKey(str);
		int bucket = (int) (key % capacity);

		while (null != buckets[bucket]) {
			if (buckets[bucket].matchesText(str))
				return buckets[bucket];

			bucket++;
			if (bucket >= capacity)
				bucket = 0;
		}

		buckets[bucket] = new TextValue(str);
		size++;

		return buckets[bucket];
	}
}
