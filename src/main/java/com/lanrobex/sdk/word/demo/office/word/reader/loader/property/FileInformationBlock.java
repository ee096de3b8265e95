package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * The File Information Block at the start of the WordDocument stream. The constructor reads
 * its fixed base (which is never encrypted); load reads the text lengths and the offsets and
 * lengths of the tables in the table stream.
 */
public class FileInformationBlock {
	private static final int IDENT = 0xA5EC;
	private static final int ENCRYPTED = 0x0100;
	private static final int TABLE_1 = 0x0200;

	private int ident;
	private int nFib;
	private int flags;
	private int keyLength;
	private final int[] ccp = new int[8];
	private int[] fcLcb = new int[0];

	public FileInformationBlock(StreamReader stream) throws IOException {
		stream.seek(LittleEndianInput.Anchor.begin, 0);
		ident = stream.readUShort();
		nFib = stream.readUShort();
		stream.readUShort(); // unused
		stream.readUShort(); // lid
		stream.readUShort(); // pnNext
		flags = stream.readUShort();
		stream.readUShort(); // nFibBack
		keyLength = stream.readInt();
	}

	/** Reads the parts of the FIB after its base. */
	public void load(StreamReader stream) throws IOException {
		stream.seek(LittleEndianInput.Anchor.begin, 32);
		int csw = stream.readUShort();
		stream.seek(LittleEndianInput.Anchor.current, csw * 2);
		int cslw = stream.readUShort();
		long lw = stream.getPosition();
		// fibRgLw: cbMac, two reserved, then ccpText, ccpFtn, ccpHdd, ccpMcr, ccpAtn, ccpEdn,
		// ccpTxbx, ccpHdrTxbx
		stream.seek(LittleEndianInput.Anchor.current, 12);
		for (int i = 0; i < ccp.length; i++)
			ccp[i] = stream.readInt();
		stream.seek(LittleEndianInput.Anchor.begin, lw + cslw * 4);
		int count = stream.readUShort();
		fcLcb = new int[count * 2];
		for (int i = 0; i < fcLcb.length; i++)
			fcLcb[i] = stream.readInt();
	}

	private int fc(int index) {
		return index * 2 < fcLcb.length ? fcLcb[index * 2] : 0;
	}

	private int lcb(int index) {
		return index * 2 + 1 < fcLcb.length ? fcLcb[index * 2 + 1] : 0;
	}

	/** The stream is not a Word document. */
	public boolean isCorrupt() {
		return ident != IDENT;
	}

	public boolean isEncrypted() {
		return (flags & ENCRYPTED) != 0;
	}

	/** Whether the tables are in the stream "1Table" rather than "0Table". */
	public boolean usesTable1() {
		return (flags & TABLE_1) != 0;
	}

	/** Size of the encryption header at the start of the table stream. */
	public int getKeyLength() {
		return keyLength;
	}

	public int getNFib() {
		return nFib;
	}

	/** Length in characters of the main text (ccpText). */
	public int getMainTextCharCount() {
		return ccp[0];
	}

	/** Length in characters of the footnotes (ccpFtn). */
	public int getFootnoteCharCount() {
		return ccp[1];
	}

	/** Length in characters of the headers and footers (ccpHdd). */
	public int getHeaderCharCount() {
		return ccp[2];
	}

	/** Length in characters of the comments (ccpAtn). */
	public int getCommentCharCount() {
		return ccp[4];
	}

	/** Length in characters of the endnotes (ccpEdn). */
	public int getEndnoteCharCount() {
		return ccp[5];
	}

	/** Length in characters of the text boxes (ccpTxbx). */
	public int getTextboxCharCount() {
		return ccp[6];
	}

	/** Length in characters of the header text boxes (ccpHdrTxbx). */
	public int getHeaderTextboxCharCount() {
		return ccp[7];
	}

	/** Offset in the table stream of the original style sheet (STSHF orig). */
	public int getOriginalStyleSheetOffset() {
		return fc(0);
	}

	/** Length in bytes of the original style sheet (STSHF orig). */
	public int getOriginalStyleSheetLength() {
		return lcb(0);
	}

	/** Offset in the table stream of the style sheet (STSHF). */
	public int getStyleSheetOffset() {
		return fc(1);
	}

	/** Offset in the table stream of the footnote references (PlcffndRef). */
	public int getFootnoteRefsOffset() {
		return fc(2);
	}

	/** Length in bytes of the footnote references (PlcffndRef). */
	public int getFootnoteRefsLength() {
		return lcb(2);
	}

	/** Offset in the table stream of the footnote texts (PlcffndTxt). */
	public int getFootnoteTextsOffset() {
		return fc(3);
	}

	/** Length in bytes of the footnote texts (PlcffndTxt). */
	public int getFootnoteTextsLength() {
		return lcb(3);
	}

	/** Offset in the table stream of the comment references (PlcfandRef). */
	public int getCommentRefsOffset() {
		return fc(4);
	}

	/** Length in bytes of the comment references (PlcfandRef). */
	public int getCommentRefsLength() {
		return lcb(4);
	}

	/** Offset in the table stream of the comment texts (PlcfandTxt). */
	public int getCommentTextsOffset() {
		return fc(5);
	}

	/** Length in bytes of the comment texts (PlcfandTxt). */
	public int getCommentTextsLength() {
		return lcb(5);
	}

	/** Offset in the table stream of the section descriptors (PlcfSed). */
	public int getSectionsOffset() {
		return fc(6);
	}

	/** Length in bytes of the section descriptors (PlcfSed). */
	public int getSectionsLength() {
		return lcb(6);
	}

	/** Offset in the table stream of the header stories (PlcfHdd). */
	public int getHeaderStoriesOffset() {
		return fc(11);
	}

	/** Length in bytes of the header stories (PlcfHdd). */
	public int getHeaderStoriesLength() {
		return lcb(11);
	}

	/** Offset in the table stream of the bin table of character properties (PlcfBteChpx). */
	public int getCharPropsBinsOffset() {
		return fc(12);
	}

	/** Length in bytes of the bin table of character properties (PlcfBteChpx). */
	public int getCharPropsBinsLength() {
		return lcb(12);
	}

	/** Offset in the table stream of the bin table of paragraph properties (PlcfBtePapx). */
	public int getParaPropsBinsOffset() {
		return fc(13);
	}

	/** Length in bytes of the bin table of paragraph properties (PlcfBtePapx). */
	public int getParaPropsBinsLength() {
		return lcb(13);
	}

	/** Offset in the table stream of the font table (SttbfFfn). */
	public int getFontTableOffset() {
		return fc(15);
	}

	/** Offset in the table stream of the bookmark names (SttbfBkmk). */
	public int getBookmarkNamesOffset() {
		return fc(21);
	}

	/** Length in bytes of the bookmark names (SttbfBkmk). */
	public int getBookmarkNamesLength() {
		return lcb(21);
	}

	/** Offset in the table stream of the bookmark starts (PlcfBkf). */
	public int getBookmarkStartsOffset() {
		return fc(22);
	}

	/** Length in bytes of the bookmark starts (PlcfBkf). */
	public int getBookmarkStartsLength() {
		return lcb(22);
	}

	/** Offset in the table stream of the bookmark ends (PlcfBkl). */
	public int getBookmarkEndsOffset() {
		return fc(23);
	}

	/** Length in bytes of the bookmark ends (PlcfBkl). */
	public int getBookmarkEndsLength() {
		return lcb(23);
	}

	/** Offset in the table stream of the document properties (Dop). */
	public int getDocPropsOffset() {
		return fc(31);
	}

	/** Offset in the table stream of the piece table and its sprms (Clx). */
	public int getClxOffset() {
		return fc(33);
	}

	/** Length in bytes of the piece table and its sprms (Clx). */
	public int getClxLength() {
		return lcb(33);
	}

	/** Offset in the table stream of the comment bookmark names (SttbfAtnBkmk). */
	public int getCommentBookmarkNamesOffset() {
		return fc(37);
	}

	/** Length in bytes of the comment bookmark names (SttbfAtnBkmk). */
	public int getCommentBookmarkNamesLength() {
		return lcb(37);
	}

	/** Offset in the table stream of the comment range starts (PlcfAtnBkf). */
	public int getCommentRangeStartsOffset() {
		return fc(42);
	}

	/** Length in bytes of the comment range starts (PlcfAtnBkf). */
	public int getCommentRangeStartsLength() {
		return lcb(42);
	}

	/** Offset in the table stream of the comment range ends (PlcfAtnBkl). */
	public int getCommentRangeEndsOffset() {
		return fc(43);
	}

	/** Length in bytes of the comment range ends (PlcfAtnBkl). */
	public int getCommentRangeEndsLength() {
		return lcb(43);
	}

	/** Offset in the table stream of the endnote references (PlcfendRef). */
	public int getEndnoteRefsOffset() {
		return fc(46);
	}

	/** Length in bytes of the endnote references (PlcfendRef). */
	public int getEndnoteRefsLength() {
		return lcb(46);
	}

	/** Offset in the table stream of the endnote texts (PlcfendTxt). */
	public int getEndnoteTextsOffset() {
		return fc(47);
	}

	/** Length in bytes of the endnote texts (PlcfendTxt). */
	public int getEndnoteTextsLength() {
		return lcb(47);
	}

	/** Offset in the table stream of the list definitions (PlfLst). */
	public int getListTableOffset() {
		return fc(73);
	}

	/** Length in bytes of the list definitions (PlfLst). */
	public int getListTableLength() {
		return lcb(73);
	}

	/** Offset in the table stream of the list overrides (PlfLfo). */
	public int getListOverridesOffset() {
		return fc(74);
	}
}
