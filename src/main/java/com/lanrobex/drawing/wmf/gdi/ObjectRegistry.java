package com.lanrobex.drawing.wmf.gdi;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the graphics objects a metafile creates, by the function of the record that creates them.
 */
public class ObjectRegistry {

	private static final Map<Integer, Integer> created = new HashMap<Integer, Integer>();

	public static synchronized void register(int function) {
		Integer count = created.get(function);
		created.put(function, count == null ? 1 : count + 1);
	}

	public static synchronized int getCount(int function) {
		Integer count = created.get(function);
		return count == null ? 0 : count;
	}
}
