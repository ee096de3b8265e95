package com.lanrobex.office.drawing.records.shapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.drawing.records.properties.ChartSeriesValue;
import com.lanrobex.office.drawing.records.properties.ComplexProperty;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import org.junit.Test;

/**
 * A shape's options: simple properties keep their values, a complex property takes its data from
 * after the property table, and an array's elements come out by index.
 */
public class ShapeOptionsTest {

	@Test
	public void simpleAndComplexPropertiesAreRead() {
		// the array: 2 elements of 4 bytes (size written as 0xFFF0, i.e. -16 -> 4)
		byte[] array = new byte[6 + 8];
		LittleEndian.setShort(array, 0, 2);
		LittleEndian.setShort(array, 2, 2);
		LittleEndian.setShort(array, 4, (short) 0xFFF0);
		LittleEndian.setInt(array, 6, 0x11223344);
		LittleEndian.setInt(array, 10, 0x55667788);

		byte[] record = new byte[8 + 12 + array.length];
		LittleEndian.setShort(record, 0, (short) ((2 << 4) | 3));
		LittleEndian.setShort(record, 2, (short) 0xF00B);
		LittleEndian.setInt(record, 4, 12 + array.length);
		LittleEndian.setShort(record, 8, (short) 385); // fill colour
		LittleEndian.setInt(record, 10, 0x00FF00);
		LittleEndian.setShort(record, 14, (short) (0x8000 | 325)); // vertices, complex
		LittleEndian.setInt(record, 16, array.length);
		System.arraycopy(array, 0, record, 20, array.length);

		PropertyParser parser = new PropertyParser();
		PropertySet set = parser.createRecord(record, 0);
		assertTrue(set instanceof HorizontalBarBlock);
		assertEquals(record.length, set.readFields(record, 0, parser));

		HorizontalBarBlock options = (HorizontalBarBlock) set;
		ChartSeriesValue fill = options.getProperty(385);
		assertEquals(0x00FF00, fill.getValue());
		assertNull(options.getProperty(386));

		ComplexProperty vertices = (ComplexProperty) options.getProperty(325);
		assertEquals(2, vertices.getCount());
		assertEquals(4, vertices.getElementSize());
		assertEquals(0x55667788, LittleEndian.getInt(vertices.getElement(1), 0));
		assertArrayEquals(array, options.getVertices());
		assertNull(options.getSegmentInfo());
	}
}
