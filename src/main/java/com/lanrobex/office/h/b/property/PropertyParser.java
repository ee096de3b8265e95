/*
 * Builds Property objects from a table of fixed entries followed by the extra data of the
 * block-valued ones. A first pass reads propertyCount six-byte entries, each a short code and an
 * int value, and picks the class from the type PropertyNameTable reports for the 14-bit number. A
 * second pass walks the list in order and fills each ByteArrayProperty from the bytes after the
 * table, moving the offset past each one.
 */
package com.lanrobex.office.h.b.property;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses property entries, choosing each property class from the type registered for its property number.
 */
public final class PropertyParser
{

	/**
	 * Parses the six-byte property entries starting at <code>offset</code>, followed by the data of the complex
	 * properties.
	 * 
	 * @param data
	 *            the data to parse
	 * @param offset
	 *            the offset of the first entry in the buffer
	 * @param propertyCount
	 *            the number of property entries
	 * @return a list containing all Property objects found in the buffer
	 */
	public List<Property> parseProperties(final byte[] data, int offset, final short propertyCount)
	{
		List<Property> result = new ArrayList<Property>();
		int count = 0;
		while (count < propertyCount)
		{
			short code = LittleEndian.getShort(data, offset);
			int value = LittleEndian.getInt(data, offset + 2);

			boolean hasHighBit = (code & 0x8000) != 0;
			byte propType = PropertyNameTable.getType((short) (code & 0x3FFF));

			// Flag, triple-byte and extended types are chosen before the 0x8000 bit is checked, so
			// they never get block data even when that bit is set.
			if (propType == FlagProperty.TYPE_CODE)
			{
				result.add(new FlagProperty(code, value));
			}
			else if (propType == TripleByteProperty.TYPE_CODE)
			{
				result.add(new TripleByteProperty(code, value));
			}
			else if (propType == ExtendedValueProperty.TYPE_CODE)
			{
				result.add(new ExtendedValueProperty(code, value));
			}
			else if (!hasHighBit)
			{
				result.add(new IntValueProperty(code, value));
			}
			else if (propType == VariableLengthProperty.TYPE_CODE)
			{
				// value is the block length; a negative value makes new byte[value] throw
				// NegativeArraySizeException, and zero gives a property that consumes no bytes in
				// the second pass.
				result.add(new VariableLengthProperty(code, new byte[value]));
			}
			else
			{
				result.add(new ByteArrayProperty(code, new byte[value]));
			}
			count++;
			offset += 6;
		}
		for (Property property : result)
		{
			if (property instanceof ByteArrayProperty)
			{
				if (property instanceof VariableLengthProperty)
				{
					// loadFrom reports how many bytes it used, which can be six more than value
					// when the recorded length covers only the elements.
					offset += ((VariableLengthProperty) property).loadFrom(data, offset);
				}
				else
				{
					byte[] propertyData = ((ByteArrayProperty) property).getData();
					System.arraycopy(data, offset, propertyData, 0, propertyData.length);
					offset += propertyData.length;
				}
			}
		}
		return result;
	}
}
