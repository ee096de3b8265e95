package com.lanrobex.sdk.word.demo.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternSearchTest {

	@Test
	public void findsEveryMatchInTurnThenNone() {
		PatternSearch search = new PatternSearch();
		search.setPattern("abab");
		search.setText("xabababyabab");
		assertEquals(1, search.findNext());
		assertEquals(3, search.findNext());
		assertEquals(8, search.findNext());
		assertEquals(-1, search.findNext());
	}
}
