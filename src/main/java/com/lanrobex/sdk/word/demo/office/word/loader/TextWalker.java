package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.units.ByteReader;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharSink;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PairedIndexTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ParaSink;
import com.lanrobex.sdk.word.demo.office.word.binary.property.Piece;
import com.lanrobex.sdk.word.demo.office.word.binary.property.RunIndexTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.SectorBlock;
import com.lanrobex.sdk.word.demo.office.word.binary.property.SprmApplier;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TextProvider;
import com.lanrobex.sdk.word.demo.office.word.property.ListIds;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Walks the text of a binary Word document by character position (CP): paragraph by paragraph,
 * and within a paragraph run by run, reading the characters through the piece table and the
 * properties from the pages of paragraph and character properties.
 */
public class TextWalker {
	private static final Charset CP1252 = Charset.forName("windows-1252");

	/** Character position of the next character. */
	public int position;

	private final StreamReader text;
	private final StreamReader data;
	private final RunIndexTable pieces;
	private final PairedIndexTable characterPages;
	private final PairedIndexTable paragraphPages;
	private final TextProvider characterPage;
	private final SprmApplier paragraphReader;
	private final byte[] page = new byte[SectorBlock.SECTOR_SIZE];
	private int pageNumber = -1;
	private byte[] paragraphSprms;
	private int paragraphEnd;
	private int runEnd;
	private boolean runHasProperties;

	public TextWalker(StreamReader text, WordDocumentLoader document, ListIds[] fonts,
			PairedIndexTable characterPages, PairedIndexTable paragraphPages,
			StreamReader data) throws IOException {
		this.text = text;
		this.data = data;
		this.characterPages = characterPages;
		this.paragraphPages = paragraphPages;
		this.characterPage = new TextProvider(document);
		this.paragraphReader = new SprmApplier(document);
		pieces = document.sprmTable.getPieces();
	}

	private int pieceAt(int cp) throws IOException {
		int index = pieces.findIndex(cp);
		if (index < 0 || index >= pieces.entries.length)
			throw new PieceIndexException();
		return index;
	}

	private int charSize(Piece piece) {
		return piece.isUnicode() ? 2 : 1;
	}

	/** File offset of the character at a position. */
	private int fileOffset(int cp) throws IOException {
		int index = pieceAt(cp);
		Piece piece = pieces.entries[index];
		return piece.getFileOffset() + (cp - pieces.offsets[index]) * charSize(piece);
	}

	private char charAt(int cp) throws IOException {
		Piece piece = pieces.entries[pieceAt(cp)];
		text.seek(LittleEndianInput.Anchor.begin, fileOffset(cp));
		if (piece.isUnicode())
			return text.readChar();
		return new String(new byte[] { text.readByte() }, CP1252).charAt(0);
	}

	/** Moves to a position; the next call must be advanceRun. */
	public void seek(int cp) {
		position = cp;
		paragraphEnd = cp;
		runEnd = cp;
	}

	/** Finds the end of the paragraph that starts at the current position. */
	public void advanceRun() throws IOException {
		int end = pieces.offsets[pieces.offsets.length - 1];
		int cp = position;
		while (cp < end) {
			char c = charAt(cp++);
			if (c == 13 || c == 7)
				break;
		}
		paragraphEnd = cp;
	}

	/** Reads the properties of the current paragraph from the page that holds its mark. */
	public ParaSink nextParagraph() throws IOException {
		paragraphSprms = null;
		int fc = fileOffset(Math.max(paragraphEnd - 1, position));
		int slot = paragraphPages.findSlot(fc);
		if (slot != -1) {
			int number = paragraphPages.values.get(slot);
			if (number != pageNumber) {
				text.seek(LittleEndianInput.Anchor.begin, (long) number * SectorBlock.SECTOR_SIZE);
				text.readFully(page);
				pageNumber = number;
			}
			int count = page[SectorBlock.SECTOR_SIZE - 1] & 0xFF;
			for (int i = 0; i < count; i++) {
				if (ByteReader.readInt(page, i * 4) <= fc && fc < ByteReader.readInt(page, i * 4 + 4)) {
					// BX: one byte word offset of the PAPX, then 12 bytes of paragraph height
					int offset = (page[(count + 1) * 4 + i * 13] & 0xFF) * 2;
					if (offset != 0) {
						int length = page[offset] & 0xFF;
						int start = offset + 1;
						length = length == 0 ? (page[start++] & 0xFF) * 2 : length * 2 - 1;
						paragraphSprms = new byte[length];
						System.arraycopy(page, start, paragraphSprms, 0, length);
					}
					break;
				}
			}
		}
		ParaSink sink = paragraphSprms != null
				? paragraphReader.parse(new BufferWriter(paragraphSprms), data) : new ParaSink();
		if (sink.inTable)
			sink.level = sink.tableDepth > 0 ? sink.tableDepth : 1;
		sink.endsRow = sink.rowEnd;
		sink.endsCell = sink.innerCell;
		sink.startsGroup = sink.hasTableSprms;
		return sink;
	}

	/** Applies the table sprms of the current paragraph to the open table level. */
	public void applyGroup(PropertyRange range) throws IOException {
		if (paragraphSprms != null)
			paragraphReader.applyPieceSprms(new BufferWriter(paragraphSprms), data, range);
	}

	/** Whether the current paragraph has characters left. */
	public boolean hasChars() {
		return position < paragraphEnd;
	}

	/** Starts the run of equal character properties at the current position. */
	public void startChars() throws IOException {
		int index = pieceAt(position);
		Piece piece = pieces.entries[index];
		runEnd = Math.min(paragraphEnd, pieces.offsets[index + 1]);
		runHasProperties = false;
		int fc = fileOffset(position);
		int slot = characterPages.findSlot(fc);
		if (slot != -1) {
			int number = characterPages.values.get(slot);
			if (characterPage.currentBlock != number)
				characterPage.loadBlock(text, number);
			characterPage.setPosition(fc);
			int end = pieces.offsets[index]
					+ (characterPage.getNextPosition() - piece.getFileOffset()) / charSize(piece);
			runEnd = Math.max(position + 1, Math.min(runEnd, end));
			runHasProperties = true;
		}
	}

	public boolean inRun() {
		return position < runEnd;
	}

	/** Returns the character at the current position and moves past it. */
	public char currentChar() throws IOException {
		return charAt(position++);
	}

	/** The character properties of the current run. */
	public CharSink charSinkFor(CharacterStyle style) throws IOException {
		CharSink sink = runHasProperties ? characterPage.readRun(null) : new CharSink();
		if (sink.location != -1)
			sink.refIndex = sink.location;
		if (sink.hasCharCode) {
			sink.hasOverride = true;
			sink.overrideChar = sink.charCode;
		}
		return sink;
	}
}
