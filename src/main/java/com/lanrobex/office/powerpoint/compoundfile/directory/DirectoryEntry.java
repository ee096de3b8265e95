package com.lanrobex.office.powerpoint.compoundfile.directory;

import com.lanrobex.office.powerpoint.util.convert.ByteCodec;
import com.lanrobex.office.powerpoint.util.convert.StringUtils;

public class DirectoryEntry {

	public static final String ROOT_ENTRY_NAME = "Root Entry";
	public static final String WORKBOOK_NAME = "Workbook";
	public static final String SUMMARY_INFORMATION_NAME = "\u0005SummaryInformation";
	public static final String DOCUMENT_SUMMARY_INFORMATION_NAME = "\u0005DocumentSummaryInformation";

	public static final int ENTRY_SIZE = 128;

	protected byte[] buffer;// 128

	// from buffer
	protected int nameLength;
	protected String name;
	protected int entryType;
	protected int color;
	protected int leftSiblingId;
	protected int rightSiblingId;
	protected int childId;
	protected int firstSectorId;
	protected int streamSize;
	protected int id;

	public DirectoryEntry() {
		buffer = new byte[ENTRY_SIZE];
		ByteCodec.fillBytes((byte) 0, buffer, 0, buffer.length);
		nameLength = ByteCodec.readUnsignedShort(buffer[64], // 64
				buffer[64 + 1]); // 65
		streamSize = ByteCodec.readInt(buffer[120], buffer[121], buffer[122],
				buffer[123]);
		this.id = -1;
		setName("");
		setColor(1);
		setEntryType(0);
		setLeftSiblingId(-1);
		setRightSiblingId(-1);
		setChildId(-1);
		setFirstSectorId(-2);
	}

	public DirectoryEntry(byte[] buf) {
		this.name = StringUtils.decodeUtf16(buf, 0,
				ByteCodec.readUnsignedShort(buf[64], buf[64 + 1]) / 2);
		if (this.name.trim().length() == 0)
			return;
		this.name = this.name.substring(0, this.name.length() - 1);
		entryType = buf[66];
		color = buf[67];
		leftSiblingId = ByteCodec.readInt(buf[68], buf[69], buf[70], buf[71]);
		rightSiblingId = ByteCodec.readInt(buf[72], buf[73], buf[74], buf[75]);
		childId = ByteCodec.readInt(buf[76], buf[77], buf[78], buf[79]);
		firstSectorId = ByteCodec.readInt(buf[116], buf[117], buf[118], buf[119]);
		streamSize = ByteCodec.readInt(buf[120], buf[121], buf[122], buf[123]);
		buffer = buf.clone();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		char[] chars = name.toCharArray();
		// names are limited to 31 characters
		int len = chars.length < 31 ? chars.length
				: 31;
		this.name = new String(chars, 0, len);
		chars = this.name.toCharArray();
		StringUtils.writeUtf16At(this.name, buffer, 0);
		setNameLength(this.name.length() * 2 + 2);
		ByteCodec.writeShortAt(this.name.length() * 2 + 2, buffer, 64);
	}

	@Override
	public String toString() {
		return name + ": id " + this.id + " leftDID " + leftSiblingId + "  :rightDID "
				+ rightSiblingId + "  childRootDID " + this.childId + " color " + this.color + " firstSID " 
				+ this.firstSectorId + " streamSize " + streamSize + " entryType" + this.entryType ;
	}

	public int getNameLength() {
		return nameLength;
	}

	public void setNameLength(int nameLength) {
		this.nameLength = nameLength;
	}

	public int getEntryType() {
		return entryType;
	}

	public void setEntryType(int entryType) {
		buffer[66] = (byte) entryType;
		this.entryType = entryType;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		buffer[67] = (byte) color;
		this.color = color;
	}

	public int getLeftSiblingId() {
		return leftSiblingId;
	}

	public void setLeftSiblingId(int leftSiblingID) {
		ByteCodec.writeIntAt(leftSiblingID, buffer, 68);
		this.leftSiblingId = leftSiblingID;
	}

	public int getRightSiblingId() {
		return rightSiblingId;
	}

	public void setRightSiblingId(int rightSiblingID) {
		ByteCodec.writeIntAt(rightSiblingID, buffer, 72);
		this.rightSiblingId = rightSiblingID;
	}

	public int getFirstSectorId() {
		return firstSectorId;
	}

	public void setFirstSectorId(int firstSectorID) {
		ByteCodec.writeIntAt(firstSectorID, buffer, 116);
		this.firstSectorId = firstSectorID;
	}

	public int getStreamSize() {
		return streamSize;
	}

	public void setStreamSize(int streamSize) {
		ByteCodec.writeIntAt(streamSize, buffer, 120);
		this.streamSize = streamSize;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childRootID) {
		ByteCodec.writeIntAt(childRootID, buffer, 76);
		this.childId = childRootID;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

}
