package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.binary.property.RunIndexTable;
import com.lanrobex.sdk.word.demo.office.word.loader.FormatException;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The Clx of the table stream: the sprm lists that pieces refer to (Prc), then the piece table
 * (Pcdt).
 */
public class SprmTable {
	private final ArrayList<byte[]> sprms = new ArrayList<byte[]>();
	private final RunIndexTable pieces;

	public SprmTable(StreamReader reader, int length) throws IOException {
		long end = reader.getPosition() + length;
		int type = reader.readUByte();
		while (type == 1) {
			byte[] list = new byte[reader.readShort()];
			reader.readFully(list);
			sprms.add(list);
			type = reader.readUByte();
		}
		if (type != 2 || reader.getPosition() > end)
			throw new FormatException();
		pieces = new RunIndexTable(reader);
	}

	public RunIndexTable getPieces() {
		return pieces;
	}

	/** The sprm list with the given index. */
	public byte[] getSprms(int index) {
		return sprms.get(index);
	}
}
