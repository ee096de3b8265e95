package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;

import java.io.IOException;

/**
 * Base of the sprm readers: knows the document they read for and the operand size of a sprm.
 */
public abstract class PropertyHandler {
	protected Document document;

	protected PropertyHandler(Document document) {
		this.document = document;
	}

	/**
	 * Operand size by the sprm's size code (its top three bits); variable operands (code 6) read
	 * their one-byte length here.
	 */
	protected int sprmOperandSize(LittleEndianInput in, byte type, short id) throws IOException {
		switch (type) {
		case 0:
		case 1:
			return 1;
		case 2:
		case 4:
		case 5:
			return 2;
		case 3:
			return 4;
		case 7:
			return 3;
		default:
			return in.readUnsignedByte();
		}
	}
}
