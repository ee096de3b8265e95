package com.lanrobex.office.powerpoint.data.value;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Character input of the token manager. Characters are kept from the start of the current token,
 * so the token manager can step back (backup) and take the token's text (getImage). Lines and
 * columns count from the values given to the constructor; a tab moves to the next multiple of 8.
 */
public class CharStream {
	private Reader reader;
	private char[] buffer = new char[256];
	private int[] lines = new int[256];
	private int[] columns = new int[256];
	/** Number of characters read from the reader so far (all kept in the buffer). */
	private int available;
	/** Position of the last character handed out, -1 before the first. */
	private int position = -1;
	private int tokenBegin;
	private int line;
	private int column;
	private boolean prevCharIsCR;
	private boolean prevCharIsLF;

	public CharStream(Reader reader, int startLine, int startColumn) {
		reInit(reader, startLine, startColumn);
	}

	public CharStream(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		reInit(stream, encoding, startLine, startColumn);
	}

	public void reInit(Reader reader, int startLine, int startColumn) {
		this.reader = reader;
		this.line = startLine;
		this.column = startColumn - 1;
		available = 0;
		position = -1;
		tokenBegin = 0;
		prevCharIsCR = false;
		prevCharIsLF = false;
	}

	public void reInit(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		reInit(encoding == null ? new InputStreamReader(stream)
				: new InputStreamReader(stream, encoding), startLine, startColumn);
	}

	/**
	 * Starts a new token with the next character and returns it.
	 */
	public char beginToken() throws IOException {
		char c = readChar();
		tokenBegin = position;
		return c;
	}

	/**
	 * The next character; after backup, the characters stepped back over come again. Throws
	 * IOException at the end of the input.
	 */
	public char readChar() throws IOException {
		if (position + 1 < available) {
			return buffer[++position];
		}
		int c = reader.read();
		if (c < 0) {
			throw new IOException("end of input");
		}
		if (available == buffer.length) {
			int size = buffer.length * 2;
			buffer = Arrays.copyOf(buffer, size);
			lines = Arrays.copyOf(lines, size);
			columns = Arrays.copyOf(columns, size);
		}
		updatePosition((char) c);
		buffer[available] = (char) c;
		lines[available] = line;
		columns[available] = column;
		available++;
		return buffer[++position];
	}

	private void updatePosition(char c) {
		column++;
		if (prevCharIsLF) {
			prevCharIsLF = false;
			line++;
			column = 1;
		} else if (prevCharIsCR) {
			prevCharIsCR = false;
			if (c == '\n') {
				prevCharIsLF = true;
			} else {
				line++;
				column = 1;
			}
		}
		if (c == '\r') {
			prevCharIsCR = true;
		} else if (c == '\n') {
			prevCharIsLF = true;
		} else if (c == '\t') {
			column--;
			column += 8 - (column & 7);
		}
	}

	/**
	 * Steps back over the last amount characters handed out.
	 */
	public void backup(int amount) {
		position -= amount;
	}

	/**
	 * The text of the current token, from its first character to the last one handed out.
	 */
	public String getImage() {
		return new String(buffer, tokenBegin, position - tokenBegin + 1);
	}

	public int getBeginLine() {
		return lines[tokenBegin];
	}

	public int getBeginColumn() {
		return columns[tokenBegin];
	}

	public int getEndLine() {
		return position < 0 ? line : lines[position];
	}

	public int getEndColumn() {
		return position < 0 ? column : columns[position];
	}
}
