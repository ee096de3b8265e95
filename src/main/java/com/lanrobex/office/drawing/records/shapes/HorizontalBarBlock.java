package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.drawing.records.properties.ChartSeriesValue;
import com.lanrobex.office.drawing.records.properties.ComplexProperty;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a shape: a table of 6-byte properties (the instance is their number), then the
 * complex data of the complex properties in table order.
 */
public class HorizontalBarBlock extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF00B;

	/** Property numbers of a free-form shape's points and path segments. */
	public static final int VERTICES = 325;
	public static final int SEGMENT_INFO = 326;

	private final List<ChartSeriesValue> properties = new ArrayList<ChartSeriesValue>();

	@Override
	public int readFields(final byte[] source, final int offset, final PropertyParser parser)
	{
		final int size = super.readFields(source, offset, parser);
		final byte[] data = getData();
		final int count = getInstance();
		int complexPos = count * 6;
		for (int i = 0; i < count; i++)
		{
			final short id = LittleEndian.getShort(data, i * 6);
			final int value = LittleEndian.getInt(data, i * 6 + 2);
			if ((id & 0x8000) != 0)
			{
				final byte[] complex = new byte[Math.max(0, Math.min(value, data.length - complexPos))];
				System.arraycopy(data, complexPos, complex, 0, complex.length);
				complexPos += complex.length;
				this.properties.add(new ComplexProperty(id, value, complex));
			}
			else
			{
				this.properties.add(new ChartSeriesValue(id, value));
			}
		}
		return size;
	}

	/**
	 * The property of the given number, or null.
	 */
	public ChartSeriesValue getProperty(final int number)
	{
		for (final ChartSeriesValue property : this.properties)
		{
			if (property.getId() == number)
				return property;
		}
		return null;
	}

	public List<ChartSeriesValue> getProperties()
	{
		return this.properties;
	}

	public byte[] getVertices()
	{
		return getComplexData(VERTICES);
	}

	public byte[] getSegmentInfo()
	{
		return getComplexData(SEGMENT_INFO);
	}

	private byte[] getComplexData(final int number)
	{
		final ChartSeriesValue property = getProperty(number);
		return property instanceof ComplexProperty ? ((ComplexProperty) property).getData() : null;
	}
}
