package com.lanrobex.sdk.word.demo.office.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrobex.sdk.word.demo.office.word.util.RomanNumerals;

import org.junit.Test;

/**
 * Rules of the small value helpers the Word reader and list numbering use.
 */
public class WordUnitsRulesTest {

	@Test
	public void romanNumeralsForListNumbers() {
		assertEquals("i", RomanNumerals.toRoman(1));
		assertEquals("iv", RomanNumerals.toRoman(4));
		assertEquals("xiv", RomanNumerals.toRoman(14));
		assertEquals("mcmxcix", RomanNumerals.toRoman(1999));
		assertEquals("", RomanNumerals.toRoman(0));
		assertEquals("", RomanNumerals.toRoman(-3));
	}

	@Test
	public void hexAttributeValues() {
		assertEquals(191, HexParser.parseHex("BF"));
		assertEquals(0xE00002FF, HexParser.parseHexLong("E00002FF"));
		assertEquals(0x00FF00, HexParser.parseHex(" 00FF00 "));
	}

	@Test(expected = NumberFormatException.class)
	public void hexRejectsText() {
		HexParser.parseHex("auto");
	}

	@Test
	public void sparseArrayKeepsKeysSortedAndGrows() {
		IntSparseArray array = new IntSparseArray(1);
		array.put(300, "c");
		array.put(100, "a");
		array.put(200, "b");
		array.put(100, "A");
		assertEquals(3, array.size());
		assertEquals(100, array.keyAt(0));
		assertEquals(200, array.keyAt(1));
		assertEquals(300, array.keyAt(2));
		assertEquals("A", array.get(100));
		assertNull(array.get(150));
		array.delete(200);
		assertEquals(2, array.size());
		assertEquals(300, array.keyAt(1));
		assertNull(array.get(200));
		array.clear();
		assertEquals(0, array.size());
		assertNull(array.get(300));
	}
}
