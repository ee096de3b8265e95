/*
 * Walks document text by character position while tracking the matching byte position in the
 * stream. The piece table maps ranges of character positions to file offsets, with 16-bit pieces
 * taking two bytes per character. The text table maps byte offsets to blocks that the TextProvider
 * decoder loads. seek must come before next or nextRun; next then moves the byte position forward,
 * loading later blocks and pieces as each one ends.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.word.binary.property.CharSink;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PairedIndexTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.Piece;
import com.lanrobex.sdk.word.demo.office.word.binary.property.RunIndexTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TextProvider;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

import java.io.IOException;

/**
 * The piece cursor manages the state for reading a stream of characters from
 * the piece table. The stream of characters can have either 8 or 16 bit characters
 *
 */
public class PieceCursor {

	DefaultParagraphProperties buffer;
	protected int position;
	protected int runEnd;
	protected int runStart;
	protected int pieceIndex;
	protected PairedIndexTable textTable;
	protected RunIndexTable pieces;
	protected StreamReader stream;
	protected TextProvider decoder;
	protected int cpIndex;
	protected boolean atEnd;

	public PieceCursor(StreamReader stream, RunIndexTable pieces,
			PairedIndexTable textTable, Document document) {
		this.stream = stream;
		this.pieces = pieces;
		this.textTable = textTable;
		this.decoder = new TextProvider(document);
	}

	// returns a run which contains text
	public CharSink nextRun(ParagraphStyle style) throws IOException {
		if (atEnd) {
			throw new AssertionError();
		}
		return decoder.readRun(style);
	}

	/**
	 * Finds the text block that holds byte offset cp and loads it into the decoder unless it is
	 * already current. When no block is found, the cursor is marked at end.
	 */
	private void loadRun(int cp) throws IOException {
		pieceIndex = textTable.findSlot(cp);
		if (pieceIndex == -1)
			// no text at this position
			atEnd = true;
		else {
			atEnd = false;
			int run = textTable.values.get(pieceIndex);

			if (decoder.currentBlock != run) {
				decoder.loadBlock(stream, run);
				if (pieceIndex >= (textTable.keys.size() - 1)) {
					throw new AssertionError();
				}
			}
			decoder.setPosition(cp);
		}
	}

	private void advanceRun() throws IOException {
		Piece p;
		int multiplier;
		int bytes;
				
		// Steps to the next piece, skipping any piece whose start has no text block, and throws
		// PieceIndexException when no piece is left.
		do {
			if ((cpIndex + 1) >= pieces.entries.length)
				throw new PieceIndexException();

			cpIndex++;
			p = pieces.entries[cpIndex];
			multiplier = p.isUnicode() ? 2 : 1;
			bytes = pieces.offsets[cpIndex + 1] - pieces.offsets[cpIndex];
			runStart = p.getFileOffset();
			runEnd = bytes * multiplier + runStart;
			loadRun(runStart);
			position = runStart;
		} while (atEnd && (cpIndex + 1) <= pieces.entries.length);
	}

	// advances the cursor to the next position within the content
	public void next() throws IOException {
		if (position == runEnd)
			advanceRun();
		if ((cpIndex + 1) <= pieces.entries.length) {
			// Once past the current block's end, the following block is loaded, and it must begin
			// exactly where the cursor stands.
			if (decoder.getBlockEnd() <= position) {
				pieceIndex++;
				if (pieceIndex >= textTable.values.size())
					throw new AssertionError();
				decoder.loadBlock(stream, textTable.values
						.get(pieceIndex));
				if (decoder.getBlockStart() != position)
					throw new AssertionError();
			}
			int ptr = decoder.getNextPosition();
			// A step beyond the piece's end leaves position at runEnd, so the next call moves on
			// to the following piece.
			if (ptr > runEnd) {
				decoder.setPosition(ptr);
				position = runEnd;
			} else {
				decoder.setPosition(ptr);
				position = ptr;
			}
		}
	}

	// go to another cp within the content
	public void seek(int cp) throws IOException {
		cpIndex = pieces.findIndex(cp);
		if (cpIndex < 0 || cpIndex >= pieces.entries.length
				|| cpIndex + 1 >= pieces.offsets.length)
			throw new PieceIndexException();
		Piece piece = pieces.entries[cpIndex];
		int multiplier = piece.isUnicode() ? 2 : 1;
		int cpRun = pieces.offsets[cpIndex + 1]
				- pieces.offsets[cpIndex];
		// The byte position is the character offset within the piece, times the character width,
		// plus the piece's file offset. For example, a 16-bit piece covering characters 100 to 150
		// at offset 2048 maps character 110 to 20+2048 = 2068, with runEnd 2148.
		position = (cp - pieces.offsets[cpIndex]) * multiplier
				+ piece.getFileOffset();
		runStart = piece.getFileOffset();
		runEnd = cpRun * multiplier + runStart;
		loadRun(position);
		decoder.setPosition(position);
	}

}
