package com.lanrobex.sdk.word.demo.office.word.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Rules of typed property look-up: absent and explicitly unset values give the default, and a
 * fall-back set is consulted only when the first has no value.
 */
public class PropertySetRulesTest {

	private static final int BOLD = 105;
	private static final int SIZE = 107;
	private static final int FONT = 100;

	private static class MapSet extends PropertySet {
		final Map<Integer, PropertyValue> values = new HashMap<>();

		MapSet put(int id, PropertyValue value) {
			this.values.put(id, value);
			return this;
		}

		@Override
		public PropertyValue getRawProperty(int id) {
			return this.values.get(id);
		}
	}

	@Test
	public void explicitlyUnsetActsAsAbsent() {
		MapSet set = new MapSet().put(BOLD, PropertyValue.NULL_VALUE);
		assertNull(set.getProperty(BOLD));
		assertFalse(set.getBoolean(BOLD, false));
		assertTrue(set.getBoolean(BOLD, true));
	}

	@Test
	public void fallbackOnlyWhenPrimaryHasNoValue() {
		MapSet direct = new MapSet().put(SIZE, IntValue.fromValue(28)).put(BOLD, PropertyValue.NULL_VALUE);
		MapSet style = new MapSet().put(SIZE, IntValue.fromValue(22)).put(BOLD, BooleanValue.TRUE_VALUE);
		FallbackPropertySet merged = new FallbackPropertySet(direct, style);
		assertEquals(28, merged.getInt(SIZE, 0));
		assertTrue(merged.getBoolean(BOLD, false));
		FallbackPropertySet noDirect = new FallbackPropertySet(null, style);
		assertEquals(22, noDirect.getInt(SIZE, 0));
	}
}
