/*
 * Declares writes of primitive values and byte ranges to a sink; implementations decide byte
 * order.
 */
package com.lanrobex.office.powerpoint.bytes;

public interface DataWriter {

	void writeDouble(double v);

	void writeInt(int v);

	void writeLong(long v);

	void writeBytes(byte[] bytes);

	void writeBytes(byte[] bytes, int offset, int length);

	void writeByte(int v);

	void writeShort(int v);

	
}
