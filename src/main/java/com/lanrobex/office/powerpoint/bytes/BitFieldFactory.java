/*
 * Hands out one BitField per mask, building it on first request and reusing it afterwards.
 */
package com.lanrobex.office.powerpoint.bytes;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches bitfields by their mask.
 * @see BitField
 *
 */
public class BitFieldFactory {
	private static Map<Integer,BitField> cache = new HashMap<Integer, BitField>();
	public static BitField getInstance(int mask) {
		BitField b = cache.get(mask);
		// A miss builds and stores the field, so later calls return that instance.
		if (b == null) {
			b = new BitField(mask);
			cache.put(mask, b);
		}
		return b;
	}
}
