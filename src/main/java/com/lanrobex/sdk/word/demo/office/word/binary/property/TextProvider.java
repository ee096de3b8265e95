package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.units.ByteReader;
import com.lanrobex.sdk.word.demo.office.word.loader.BufferWriter;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

import java.io.IOException;

/**
 * Reads the character runs of one 512-byte page of character properties (a CHPX FKP): the file
 * offsets where its runs begin and end, and the sprms of each run.
 */
public class TextProvider {
	public int currentBlock = -1;
	private final byte[] page = new byte[SectorBlock.SECTOR_SIZE];
	private int runCount;
	private int runIndex;
	private final CharacterSprmHandler handler;

	public TextProvider(Document document) {
		handler = new CharacterSprmHandler(document);
	}

	/** Loads the page with the given page number of the stream. */
	public void loadBlock(StreamReader stream, int pageNumber) throws IOException {
		stream.seek(LittleEndianInput.Anchor.begin, (long) pageNumber * SectorBlock.SECTOR_SIZE);
		stream.readFully(page);
		runCount = page[SectorBlock.SECTOR_SIZE - 1] & 0xFF;
		currentBlock = pageNumber;
		runIndex = 0;
	}

	private int offsetAt(int index) {
		return ByteReader.readInt(page, index * 4);
	}

	/** Selects the run that holds the given file offset. */
	public void setPosition(int fc) {
		runIndex = 0;
		while (runIndex < runCount - 1 && offsetAt(runIndex + 1) <= fc)
			runIndex++;
	}

	public int getBlockStart() {
		return offsetAt(0);
	}

	public int getBlockEnd() {
		return offsetAt(runCount);
	}

	/** File offset where the selected run ends. */
	public int getNextPosition() {
		return offsetAt(runIndex + 1);
	}

	/** Reads the properties of the selected run. */
	public CharSink readRun(ParagraphStyle style) throws IOException {
		int offset = (page[(runCount + 1) * 4 + runIndex] & 0xFF) * 2;
		if (offset == 0)
			return handler.parse(new BufferWriter(), style);
		int length = page[offset] & 0xFF;
		byte[] sprms = new byte[length];
		System.arraycopy(page, offset + 1, sprms, 0, length);
		return handler.parse(new BufferWriter(sprms), style);
	}
}
