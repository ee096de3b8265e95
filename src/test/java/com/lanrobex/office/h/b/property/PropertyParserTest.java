package com.lanrobex.office.h.b.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * A block of drawing properties is parsed into the property kind its number names, and the data
 * of an array property after the entries is loaded into it.
 */
public class PropertyParserTest {

	@Test
	public void propertiesTakeTheKindTheirNumberNames() {
		ByteBuffer block = ByteBuffer.allocate(5 * 6 + 6 + 8).order(ByteOrder.LITTLE_ENDIAN);
		// fillColor, fill booleans, shapePath, pVertices (complex: 14 bytes follow), geoRight
		block.putShort((short) 0x0181).putInt(0x0000FF);
		block.putShort((short) 0x01BF).putInt(0x00100010);
		block.putShort((short) 0x0144).putInt(4);
		block.putShort((short) (0x0145 | 0x8000)).putInt(14);
		block.putShort((short) 0x0142).putInt(21600);
		// two 4-byte vertices: count, count in memory, element size, then 10,20 30,40
		block.putShort((short) 2).putShort((short) 2).putShort((short) 4);
		block.putShort((short) 10).putShort((short) 20).putShort((short) 30).putShort((short) 40);

		List<Property> properties = new PropertyParser().parseProperties(block.array(), 0, (short) 5);

		assertEquals(5, properties.size());
		assertTrue(properties.get(0) instanceof TripleByteProperty);
		assertTrue(properties.get(1) instanceof FlagProperty);
		assertTrue(properties.get(2) instanceof ExtendedValueProperty);
		assertTrue(properties.get(3) instanceof VariableLengthProperty);
		assertEquals(IntValueProperty.class, properties.get(4).getClass());
		assertEquals("fillColor", properties.get(0).resolveName());

		VariableLengthProperty vertices = (VariableLengthProperty) properties.get(3);
		assertEquals(2, vertices.getCount());
		assertArrayEquals(new byte[] { 30, 0, 40, 0 }, vertices.getElementBytes(1));
	}
}
