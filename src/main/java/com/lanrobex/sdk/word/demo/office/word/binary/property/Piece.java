package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * A piece descriptor of the piece table: where the text of a piece lies in the WordDocument
 * stream, and whether it is stored as 8-bit (compressed) or 16-bit characters.
 */
public class Piece {
	private final boolean unicode;
	private final int fileOffset;
	private final short prm;

	public Piece(StreamReader reader) throws IOException {
		reader.readShort();
		int fc = reader.readInt();
		prm = reader.readShort();
		unicode = (fc & 0x40000000) == 0;
		// compressed text: the stored value is twice the byte offset
		fileOffset = unicode ? fc : (fc & ~0x40000000) / 2;
	}

	public int getFileOffset() {
		return fileOffset;
	}

	public boolean isUnicode() {
		return unicode;
	}

	public short getPrm() {
		return prm;
	}
}
