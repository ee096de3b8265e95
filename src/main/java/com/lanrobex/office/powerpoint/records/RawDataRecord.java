/*
 * Keeps a record body as an opaque byte array. The constructor copies up to the header's record
 * length from the bytes after the eight-byte header, clamped to what the source holds.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

/**
 * 原始数据块
 * 
 * 
 */
public class RawDataRecord extends ContainerRecord
{
	public static final int ZERO_VALUE = 0;
	
	public static final int RECORD_TYPE = 12052;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private byte[] data;

	/**
	 * 初始化原始数据块.
	 * 
	 * @param source
	 *            The bytes to collect data from
	 * @param start
	 *            The start offset into the byte array
	 * @param len
	 *            The number of bytes to read
	 */
	
	public RawDataRecord(byte[] source, int start, int len) 
	{
		// Grab the header
		readHeader(source, start);

		// Grab the data, no more than the source holds after the header
		int dataLength = Math.min(getRecordLength(), source.length - (start + 8));
		// The same clamp applies: with source length 50, start 30 and record length 40, only 50 -
		// 38 = 12 bytes are copied.
		data = new byte[Math.max(0, dataLength)];
		System.arraycopy(source, start + 8, data, 0, data.length);
	}
	
	/**
	 * 获取原始数据块.
	 */
	public byte[] getData() {
		return data;
	}
	
	/**
	 * 设置原始数据块.
	 */
	public void setData(byte[] data) {
		// Replaces the body without touching the header's record length.
		this.data = data;
	}
}
