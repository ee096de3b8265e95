package com.lanrobex.office.powerpoint.data.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;

public class FormulaParserTest {

	private static List<List<ValueHolder<?>>> parse(String text) throws ParseException2 {
		return new FormulaParser(new ByteArrayInputStream(text.getBytes())).parseFormula();
	}

	/** Rows are split by commas; a row's terms are numbers, signed numbers, hex and booleans. */
	@Test
	public void parsesRowsOfTerms() throws Exception {
		List<List<ValueHolder<?>>> rows = parse("10 12,-2 #1F,1.5e1 T");
		assertEquals(3, rows.size());
		assertEquals(10, rows.get(0).get(0).getValue());
		assertEquals(12, rows.get(0).get(1).getValue());
		assertEquals(-2, rows.get(1).get(0).getValue());
		assertEquals(31, rows.get(1).get(1).getValue());
		assertEquals(15.0, (Double) rows.get(2).get(0).getValue(), 0.0);
		assertEquals(Boolean.TRUE, rows.get(2).get(1).getValue());
	}

	/** A row cannot be empty: two commas in a row are a parse error naming the position. */
	@Test
	public void emptyRowIsRejected() {
		try {
			new FormulaParser(new StringReader("1 2,,3")).parseFormula();
			fail();
		} catch (ParseException2 e) {
			assertTrue(e.getMessage(), e.getMessage().contains("column 5"));
		}
	}
}
