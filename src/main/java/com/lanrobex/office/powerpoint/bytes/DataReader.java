/*
 * Declares reads of primitive values and byte ranges from a source; implementations decide order
 * and position.
 */
package com.lanrobex.office.powerpoint.bytes;

public interface DataReader {
	int readInt();

	void readBytes(byte[] bytes, int i, int length);

	void readBytes(byte[] bytes);

	byte readByte();

	int readUnsignedShort();

	short readShort();

	int readCount();

	int readUnsignedByte();

	long readLong();

	double readDouble();

}
