package com.lanrobex.office.drawing.records.shapes;

/**
 * Creates the drawing record class for the record id in a header; another record with the
 * container version is an {@link EscherContainer}. A text box has the container version too, but
 * its data are document records.
 */
public class PropertyParser
{
	/**
	 * Creates an empty record for the header at the offset; readFields fills it.
	 */
	public PropertySet createRecord(final byte[] source, final int offset)
	{
		final short recordId = (short) ((source[offset + 2] & 0xFF) | ((source[offset + 3] & 0xFF) << 8));
		switch (recordId)
		{
		case ShapeAtom.RECORD_ID:
			return new ShapeAtom();
		case DrawingProperty.RECORD_ID:
			return new DrawingProperty();
		case InteractionProperty.RECORD_ID:
			return new InteractionProperty();
		case ShapeRecord.RECORD_ID:
			return new ShapeRecord();
		case HorizontalBarBlock.RECORD_ID:
			return new HorizontalBarBlock();
		case TertiaryOptions.RECORD_ID:
			return new TertiaryOptions();
		case ClientData.RECORD_ID:
			return new ClientData();
		case BlipStoreEntry.RECORD_ID:
			return new BlipStoreEntry();
		case BarStackBlock.RECORD_ID:
			return new BarStackBlock();
		default:
			if ((source[offset] & 0x0F) == 0x0F)
				return new EscherContainer();
			return new PropertySet();
		}
	}
}
