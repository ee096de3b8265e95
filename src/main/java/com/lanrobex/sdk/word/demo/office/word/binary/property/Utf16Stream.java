/*
 * Cursor over a 512-byte sector buffer whose first byte stands for absolute position offset.
 * position is absolute, while limit counts valid bytes from offset. Characters are decoded as one
 * byte each or as 16-bit units depending on unicode, and advance steps by that width.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.units.ByteReader;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.nio.charset.Charset;

public class Utf16Stream extends SectorBlock {

	public Utf16Stream() {
		
	}


	
	public Utf16Stream(int cpStart, boolean unicode)
	{
		super(cpStart);
		position = offset;
		this.unicode = unicode;
		this.charSize = unicode ? 2 : 1;
	}
	
	/**
	 * Writes low byte then high byte and always grows position and limit by 2, whatever charSize
	 * is.
	 */
	public void putChar(char c)
	{
		if (position >= (offset + 512))
			throw new AssertionError();
		data[position - offset] = (byte) (c & 0x00FF);
		data[position - offset + 1] = (byte) ((c & 0xFF00) >> 8);
		position += 2;
		limit += 2;
	}

	private static final Charset CP1252 = Charset.forName("windows-1252");

	int position;
	int limit;
	boolean unicode;
	int charSize = 1;
	
	public boolean isAtEnd()
	{
		return position == offset + limit;
	}

	public char currentChar() {
		char c = 0;
		// Returns 0 at or past the limit. In byte mode, signed values of -96 and up (0x00-0x7F and
		// 0xA0-0xFF) map directly, and 0x80-0x9F go through windows-1252.
		if (position < (offset + limit)) {
			if(!unicode){
				int i = data[position - offset];
				if(i>=-96){
					c = (char) (i & 0xFF);
				}else{
					c = new String(data, position - offset, 1, CP1252).charAt(0);
				}
			}else{
				c = (char) ByteReader.readShort(data, position
					- offset);
			}
		}
		return c;
	}
	public int getPosition() {
		return position;
	}

	public boolean isAtStart() {
		return position == offset;
	}
	public boolean isAtBufferEnd()
	{
		return position == offset + 512;
	}


	public void load(StreamReader doc, int cpStart, boolean unicode)
			throws IOException {
		super.load(doc, cpStart);
		this.unicode=unicode;
		this.charSize = !unicode ? 1 : 2;
		position = offset;
	}


	/**
	 * Unlike load, keeps the earlier unicode and charSize settings.
	 */
	public void loadPlain(StreamReader doc, int cpStart)
			throws IOException {
		super.load(doc, cpStart);
		position = offset;
	}

	public int advance()
	{
		return this.position += charSize;
	}


	public int getCurrent() {
		return position;
	}

	/**
	 * For example, offset 1536 gives sectorIndex 3.
	 */
	public void reset(int offset) {
		super.clear();
		this.position = offset;
		this.limit = 0;
		this.offset = offset;
		this.sectorIndex=this.offset/512;
	}


	public void rewind() {
		this.position=this.offset;
		
	}


	public void seek(int offsetAfterRead) {
		if(offsetAfterRead>=this.offset+this.limit)
			throw new AssertionError();
		this.position=offsetAfterRead;
		
	}


	/**
	 * The limit is given in characters and capped at bytesRead: 300 unicode characters ask for 600
	 * bytes.
	 */
	public void setLimit(int limit) {
		this.limit = Math.min(bytesRead, charSize * limit);
		
	}


	/**
	 * The limit is measured from the new position: offset 1024, target 1100 and 50 unicode
	 * characters give 76 + 100 = 176 bytes, capped at bytesRead.
	 */
	public void seekWithLimit(int offsetAfterRead, int limit) {
		if(offsetAfterRead - offset>bytesRead)
			throw new AssertionError();
		this.limit = Math.min(bytesRead, offsetAfterRead - offset +charSize * limit);
		this.position=offsetAfterRead;
		
	}

}
