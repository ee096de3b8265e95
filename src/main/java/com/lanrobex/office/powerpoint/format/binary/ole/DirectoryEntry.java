/*
 * Models one 128-byte directory entry of a compound file: its UTF-16 name, object type, red or
 * black colour, and the left, right and child entry ids that link entries into a tree. It also
 * holds shortStreamContainerSid and shortStreamContainerSize, found at offsets 116 and 120. The
 * package-private constructor decodes these fields from a raw entry. toBytes writes the current
 * field values back into that same array at the same offsets. The dirty flag is only stored and
 * returned here.
 */
package com.lanrobex.office.powerpoint.format.binary.ole;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;
import com.lanrobex.office.powerpoint.util.convert.StringUtils;

public class DirectoryEntry {
	public static final String ROOT_ENTRY_NAME = "Root Entry";
	public static final String WORKBOOK_NAME = "Workbook";
	public static final String SUMMARY_INFORMATION_NAME = "\005SummaryInformation";
	public static final String DOCUMENT_SUMMARY_INFORMATION_NAME = "\005DocumentSummaryInformation";
	public static final int ROOT_OBJECT_TYPE = 5;
	public static final int STORAGE_OBJECT_TYPE = 4;
	public static final int LOCKBYTES_OBJECT_TYPE = 3;
	public static final int PROPERTY_OBJECT_TYPE = 2;
	public static final int STREAM_OBJECT_TYPE = 1;
	public static final int UNKNOWN_OBJECT_TYPE = 0;
	public static final int RED_COLOR = 0;
	public static final int BLACK_COLOR = 1;

	public static final int ENTRY_LENGTH = 128;

	public String getName() {
		return name;
	}

	// attributes
	protected int index;
	private boolean dirty = false;
	protected byte[] raw;
	protected String name;
	protected int type;
	protected int color;
	protected int leftSiblingId;
	protected int rightSiblingId;
	protected int childId;
	protected int shortStreamContainerSid;
	protected int shortStreamContainerSize;

	public DirectoryEntry() {
		// A new entry starts as 128 zero bytes for toBytes to fill.
		raw = new byte[ENTRY_LENGTH];
	}

	DirectoryEntry(byte[] data) {

		// the name length at offset 64 is in bytes, the name is UTF-16
		name = StringUtils.decodeUtf16(data, 0,
				ByteCodec.readUnsignedShort(data[64], data[65]) / 2);

		// A blank name ends parsing early: the numeric fields keep their defaults and raw is not
		// set from data.
		if (name.trim().length() == 0) {
			return;
		}

		// A name decoding to "R" becomes ROOT_ENTRY_NAME; any other name loses its last character,
		// the terminator counted in the stored length, e.g. a stored length of 18 bytes decodes 9
		// chars and keeps 8.
		if ("R".equals(name)) {
			name = ROOT_ENTRY_NAME;
		} else {
			name = name.substring(0, name.length() - 1);
		}

		type = data[66];
		color = data[67];
		leftSiblingId = ByteCodec.readInt(data[68], data[69], data[70],
				data[71]);
		rightSiblingId = ByteCodec.readInt(data[72], data[73], data[74],
				data[75]);
		childId = ByteCodec.readInt(data[76], data[77], data[78], data[79]);
		shortStreamContainerSid = ByteCodec.readInt(data[116], data[117],
				data[118], data[119]);
		shortStreamContainerSize = ByteCodec.readInt(data[120], data[121],
				data[122], data[123]);

		this.raw = data;

	}

	public byte[] toBytes() {
		StringUtils.writeUtf16At(name, raw, 0);
		// The length written counts the terminator, 2 bytes per char plus 2, matching how the
		// constructor reads it back.
		ByteCodec.writeShortAt(name.length() * 2 + 2, raw, 64);
		raw[66] = (byte) type;
		raw[67] = (byte) color;
		ByteCodec.writeIntAt(leftSiblingId, raw, 68);
		ByteCodec.writeIntAt(rightSiblingId, raw, 72);
		ByteCodec.writeIntAt(childId, raw, 76);
		ByteCodec.writeIntAt(shortStreamContainerSid, raw, 116);
		ByteCodec.writeIntAt(shortStreamContainerSize, raw, 120);
		return raw;
	}

	@Override
	public String toString() {

		StringBuffer s = new StringBuffer();
		s.append("{");
		s.append("name:" + name + ",");
		s.append("type:" + type + ",");
		s.append("color:" + color + ",");
		s.append("leftDID:" + leftSiblingId + ",");
		s.append("rightDID:" + rightSiblingId + ",");
		s.append("rootDID:" + childId + ",");
		s.append("shortStreamContainerSID:" + shortStreamContainerSid + ",");
		s.append("shortStreamContainerSize:" + shortStreamContainerSize);
		s.append("}");

		return s.toString();
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

}
