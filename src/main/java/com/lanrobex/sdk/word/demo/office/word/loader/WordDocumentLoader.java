/*
 * Reads a binary Word document and rebuilds its text, styles, notes, comments, bookmarks, fields
 * and pictures through the load context. openDocument reads the file information block.
 * loadDocument then seeks mainStream to each table offset it gives and builds the style, font,
 * property, section, list, bookmark, note and comment tables. After that, processRange walks each
 * story's character range through TextWalker and writes runs, paragraphs, table levels and marker
 * characters into the current sink. SegmentHandlers notice story and section boundaries.
 * Footnotes, comments and endnotes are loaded before the main text so that the id maps it reads
 * are already filled.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.office.word.property.Justification;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.exceptions.CorruptFileException;
import com.lanrobex.office.exceptions.OfficeException;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.collection.TreeBuilder;
import com.lanrobex.sdk.word.demo.office.word.layout.AppendTarget;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.SectionIds;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListIds;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;
import com.lanrobex.sdk.word.demo.office.word.property.NoteIds;
import com.lanrobex.sdk.word.demo.office.word.property.ShapeIds;
import com.lanrobex.sdk.word.demo.office.word.property.SizeValue;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.property.TableCellIds;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.loader2.BaseDocumentReader;
import com.lanrobex.sdk.word.demo.office.word.loader2.DocumentCancelledException;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.BoundsEntry;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.BoundsTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharSink;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharacterPropertyTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.Entry;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.FileInformationBlock;
import com.lanrobex.sdk.word.demo.office.word.binary.property.FixedEntry;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.FixedPlc;
import com.lanrobex.sdk.word.demo.office.word.binary.property.FixedValue;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.FontTable;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.ListIndexMap;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ListSprmHandler;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ListTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PairedIndexTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ParaSink;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PositionIndex;
import com.lanrobex.sdk.word.demo.office.word.binary.property.RecordList2;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ShortPlc;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.SprmTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.StringTable;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.StyleLoader;
import com.lanrobex.sdk.word.demo.office.word.reader.loader.property.StyleSheet;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TypedRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Reads a binary Word document and writes its content to the element sinks
 * of the load context.
 */
public class WordDocumentLoader extends BaseDocumentReader implements
		Document{

	/**
	 * Fields marked transient are skipped by Java serialization, so only fib, styleSheet,
	 * maxLevel, closed and documentParts keep their values across it.
	 */
	private static final long serialVersionUID = -8489357571520374224L;

	static final boolean DEBUG = false;
	/**
	 * Must match the length of buffer: appendChar flushes when bufferLength reaches this value, so
	 * a smaller array would overflow before the flush.
	 */
	static final int BUFFER_SIZE = 512;

	// Files
	protected transient DocumentStorage storage;
	/**
	 * Every table offset from the file information block is read from this stream by seeking it to
	 * an absolute position.
	 */
	protected transient StreamReader mainStream;
	/**
	 * Holds the character text read by the walker and the section property blocks read by
	 * readProperties.
	 */
	protected transient StreamReader docStream;
	/**
	 * Optional; it is null when storage cannot supply it, and it is the source that pictures load
	 * from.
	 */
	protected transient StreamReader altStream;
	transient RandomAccessFile randomAccessFile;
	/**
	 * Supplies the table offsets and lengths, plus the per-story character counts that define each
	 * story's range.
	 */
	FileInformationBlock fib;

	// Tables
	transient TextWalker walker;
	StyleSheet styleSheet;
	transient FontTable fontTable;
	transient SprmTable sprmTable;
	transient ListTable listTable;
	/**
	 * Gives the run style for each paragraph, either from the paragraph's raw property 0 or from
	 * the default run.
	 */
	transient CharacterPropertyTable characterProperties;
	transient ListIndexMap commentBookmarks;
	transient BoundsTable commentRefs;
	transient PositionIndex commentTextPositions;
	transient PositionIndex endnoteTextPositions;
	transient PositionIndex commentRangeEnds;
	/**
	 * The index minus one, taken modulo 6, decides which layer writer and group slot a header
	 * story belongs to.
	 */
	transient PositionIndex headerStoryPositions;
	transient PositionIndex footnoteTextPositions;
	transient TypedRecord bookmarkEnds;
	transient RecordList2 sectionRecords;
	transient FixedPlc commentRangeStarts;
	transient ShortPlc endnoteRefs;
	transient ShortPlc footnoteRefs;
	transient FixedEntry bookmarkStarts;
	transient StringTable bookmarkNames;

	// Text state
	transient char[] buffer = new char[512];
	/**
	 * Count of characters held in buffer that have not yet been passed to the sink.
	 */
	transient int bufferLength;
	/**
	 * Characters appended since the last writeRun. When it is nonzero, a run must be closed before
	 * a marker run is written, and appendSpecialChars asserts that it is zero.
	 */
	transient int pendingCharCount;
	/**
	 * Characters counted for the current paragraph, reset at the start of each one; it decides
	 * whether table rows and cells are committed.
	 */
	transient int charCounter;
	/**
	 * Maps a document style id to a context property index; setCharacterStyle fills it and
	 * getStyleIndex reads it.
	 */
	transient SparseIntArray characterStyleIds = new SparseIntArray();
	/**
	 * Filled by addList and read by getListIndex.
	 */
	transient SparseIntArray paragraphStyleIds = new SparseIntArray();
	/**
	 * Filled by addListOverride and read by getTableStyle, whose ids are one-based.
	 */
	transient SparseIntArray tableStyleIds = new SparseIntArray();
	/**
	 * Set only while the main text is walked, so the marker for character 12 is written only
	 * there.
	 */
	transient boolean sectionStarted;
	int maxLevel = 0;
	/**
	 * While true, appendChar adds characters to the top GroupFrame's text instead of the output
	 * buffer.
	 */
	transient boolean inGroup;
	transient Stack<GroupFrame> groupStack = new Stack<GroupFrame>();
	/**
	 * Bookmark frames that are still open. The load asserts that it is empty once all stories are
	 * done.
	 */
	transient SparseArray<ShapeIds> shapeIds = new SparseArray<ShapeIds>();
	transient SparseIntArray footnoteIds = new SparseIntArray();
	transient SparseIntArray endnoteIds = new SparseIntArray();
	transient SparseIntArray commentIds = new SparseIntArray();
	/**
	 * Running indexes into the comment, endnote and footnote references. Each is reset when its
	 * story starts and incremented when a story ends.
	 */
	transient int commentIndex;
	transient int endnoteIndex;
	transient int footnoteIndex;
	/**
	 * Current nesting depth; levelStack holds one PropertyRange per level above zero.
	 */
	transient int currentLevel;
	/**
	 * These four cursors only move forward within a range, and processRange resets them to zero
	 * before each range.
	 */
	transient int commentRangeStartCursor;
	transient int commentRangeEndCursor;
	transient int bookmarkEndCursor;
	transient int bookmarkStartCursor;
	/**
	 * The writer that receives output. Each story loader replaces it, and TableHandler switches it
	 * between header layers.
	 */
	transient TreeBuilder sink;
	transient ListSprmHandler listSprmHandler;

	// State
	private boolean closed = false;

	// Progress
	transient int progressCount;
	/**
	 * Divisor for progress; it is clamped to at least 1 so advanceProgress never divides by zero.
	 */
	transient int progressTotal;
	/**
	 * Ids of comments whose range start has been opened as a bookmark but whose reference has not
	 * been reached yet.
	 */
	transient TreeSet<Integer> pendingHeights = new TreeSet<Integer>();

	// Output
	protected LinkedList<ImageSource> documentParts = new LinkedList<ImageSource>();
	

	transient Stack<PropertyRange> levelStack = new Stack<PropertyRange>();

	public WordDocumentLoader() {
	}

	/**
	 * Registers the properties with the context and keeps the returned index under the document
	 * id.
	 */
	@Override
	public void addList(ListProperties props, int id) {
		int styleId = context.addProperty(props);
		paragraphStyleIds.append(id, styleId);
	}

	@Override
	public void setCharacterStyle(Style style, int id) {
		int styleId = context.addProperty(style);
		characterStyleIds.append(id, styleId);
	}

	/**
	 * Stores the index under id, which getTableStyle later looks up with id - 1.
	 */
	@Override
	public void addListOverride(ListProperties props, int id) {
		int styleId = context.addProperty(props);
		tableStyleIds.append(id, styleId);
	}

	/**
	 * Checked during the character walk and after the tables are loaded, so that cancellation
	 * stops the load between steps.
	 */
	public void checkCancelled() throws DocumentCancelledException {
		if (isCancelled())
			throw new DocumentCancelledException();
	}

	@Override
	public void onCancelled() throws IOException {
	}

	@Override
	protected boolean openDocument() throws Exception {
		if (stream != null)
			storage = new DocumentStorage(stream);
		else
			storage = new DocumentStorage(file);
		docStream = storage.getDocStream();
		fib = new FileInformationBlock(docStream);
		if (fib.isCorrupt())
			throw new CorruptFileException();

		boolean empty = fib.isEncrypted();
		if (empty) {
			fib = null;
			docStream = null;
		}
		return empty;
	}

	@Override
	public void release() throws Exception {
		super.release();
		fontTable = null;
		sectionRecords = null;
		sprmTable = null;
		characterProperties = null;
		characterStyleIds = null;
		paragraphStyleIds = null;
		tableStyleIds = null;
		footnoteIds = null;
		endnoteIds = null;
		bookmarkNames = null;
		bookmarkStarts = null;
		bookmarkEnds = null;
		footnoteRefs = null;
		footnoteTextPositions = null;
		endnoteRefs = null;
		endnoteTextPositions = null;
		commentTextPositions = null;
		commentRangeStarts = null;
		commentRangeEnds = null;
		commentRefs = null;
		pendingHeights = null;
		commentIds = null;
		listTable = null;
		groupStack = null;
		walker = null;
		buffer = null;
		sink = null;
		listSprmHandler = null;
		shapeIds = null;
		levelStack = null;
	}

	/**
	 * Outside a group the character is buffered and counted as pending, and the buffer is flushed
	 * when full. Inside a group it becomes field text. Either way it counts toward the paragraph's
	 * charCounter.
	 */
	private void appendChar(char ch) throws IOException {
		if (!inGroup) {
			buffer[bufferLength++] = ch;
			if (bufferLength == BUFFER_SIZE)
				flushCharBuffer();
			++pendingCharCount;
		} else {
			// inside a group the text is collected for the field
			if (groupStack.empty())
				throw new DocumentException();

			GroupFrame frame = groupStack.peek();
			frame.text += ch;
		}
		++charCounter;
	}

	/**
	 * Writes the marker string as a separate run. It copies the run properties and sets property
	 * 126 on the copy. When the sink has no properties, a fresh DefaultParagraphProperties is
	 * stored on the sink itself first. The caller must have written any pending run already.
	 */
	private void appendSpecialChars(String nil, CharSink charSink){
		if (pendingCharCount != 0)
			throw new AssertionError();
		charCounter+=nil.length();
		if(charSink.properties==null){
			charSink.properties=new DefaultParagraphProperties();
		}
		DefaultParagraphProperties copy=(DefaultParagraphProperties)charSink.properties.copy();
		copy.setProperty(126, BooleanValue.TRUE_VALUE);
		sink.setTailFrame(copy);
		sink.appendText(nil);
		sink.endColumn();		
	}

	@Override
	protected void loadDocument() throws Exception {
		// For an encrypted file the password is asked for here. A null password cancels the load,
		// and the doc stream and header are then reopened with the key applied.
		if ((encrypted)){
            String password = listener.providePassword();
            if (password == null)
            	throw new DocumentCancelledException();
            storage.setPassword(password);
			
			docStream = storage.getDocStream();
			fib = new FileInformationBlock(docStream);
		}
		mainStream = storage.getMainStream();
		// A missing alternate stream is tolerated; pictures are then created without a source.
		try{
			altStream = storage.getAltStream();
		}catch(Exception e){
			altStream=null;
		}

		fib.load(docStream);
		int styleOffset = fib.getOriginalStyleSheetOffset();
		mainStream.seek(LittleEndianInput.Anchor.begin, styleOffset);
		styleSheet = new StyleSheet(mainStream, fib.getOriginalStyleSheetLength());
		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getFontTableOffset());
		fontTable = new FontTable(mainStream);

		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getCharPropsBinsOffset());
		PairedIndexTable charPropBins = new PairedIndexTable(mainStream,
				fib.getCharPropsBinsLength());
		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getParaPropsBinsOffset());
		PairedIndexTable paraPropBins = new PairedIndexTable(mainStream,
				fib.getParaPropsBinsLength());
		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getSectionsOffset());
		sectionRecords = new RecordList2(mainStream,
				fib.getSectionsLength());
        listSprmHandler = new ListSprmHandler(this);
		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getClxOffset());
		sprmTable = new SprmTable(mainStream, fib.getClxLength());
		walker = new TextWalker(docStream, this,
				fontTable.getEntries(), charPropBins, paraPropBins, altStream);
		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getDocPropsOffset());
		StyleLoader.load(mainStream, this);

		// now load lists from reference
		int listOffset = fib.getListTableOffset();
		int listCount = fib.getListOverridesOffset();
		// The list table is read only when both its offset and its length are nonzero, so
		// listTable may stay null.
		if (listOffset != 0 && fib.getListTableLength() != 0) {
			listTable = new ListTable(mainStream, listOffset,
					listCount);
			listTable.writeTo(this);
		}

		// Load all properties from stream
		characterProperties = new CharacterPropertyTable();
		mainStream.seek(LittleEndianInput.Anchor.begin, fib.getStyleSheetOffset());
		characterProperties.read(mainStream, altStream,this);
		if (listTable != null)
			listTable.resolvePending(this);

		DefaultParagraphProperties defaults = new DefaultParagraphProperties();
		defaults.setProperty(107, IntValue.fromValue(24));
		context.setRunProperties(defaults);

		DefaultProperties base = new DefaultProperties();
		context.setTableProperties(base);

		// now load the misc streams
		if (fib.getBookmarkNamesLength() > 0 && fib.getBookmarkStartsLength() > 0
				&& fib.getBookmarkEndsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getBookmarkNamesOffset());
			bookmarkNames = new StringTable(
					mainStream);
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getBookmarkStartsOffset());
			bookmarkStarts = new FixedEntry(
					mainStream, fib.getBookmarkStartsLength());
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getBookmarkEndsOffset());
			bookmarkEnds = new TypedRecord(mainStream,
					fib.getBookmarkEndsLength());
		}
		// Each note and comment table is read only when its length is positive; otherwise it stays
		// null and later code checks for that.
		if (fib.getFootnoteRefsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getFootnoteRefsOffset());
			footnoteRefs = new ShortPlc(mainStream,
					fib.getFootnoteRefsLength());
		}
		if (fib.getFootnoteTextsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getFootnoteTextsOffset());
			footnoteTextPositions = new PositionIndex(mainStream,
					fib.getFootnoteTextsLength());
		}
		if (fib.getEndnoteRefsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getEndnoteRefsOffset());
			endnoteRefs = new ShortPlc(mainStream, fib.getEndnoteRefsLength());
		}
		if (fib.getEndnoteTextsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getEndnoteTextsOffset());
			endnoteTextPositions = new PositionIndex(mainStream,
					fib.getEndnoteTextsLength());
		}
		if (fib.getCommentTextsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getCommentTextsOffset());
			commentTextPositions = new PositionIndex(mainStream,
					fib.getCommentTextsLength());
		}
		if (fib.getCommentRangeStartsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getCommentRangeStartsOffset());
			commentRangeStarts = new FixedPlc(mainStream,
					fib.getCommentRangeStartsLength());
		}
		if (fib.getCommentRangeEndsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getCommentRangeEndsOffset());
			commentRangeEnds = new PositionIndex(mainStream,
					fib.getCommentRangeEndsLength());
		}
		if (fib.getCommentRefsLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getCommentRefsOffset());
			commentRefs = new BoundsTable(mainStream,
					fib.getCommentRefsLength());
		}
		if (fib.getCommentBookmarkNamesLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getCommentBookmarkNamesOffset());
			commentBookmarks = new ListIndexMap(mainStream,
					fib.getCommentBookmarkNamesLength());
		}
		if (fib.getHeaderStoriesLength() > 0) {
			mainStream.seek(LittleEndianInput.Anchor.begin, fib.getHeaderStoriesOffset());
			headerStoryPositions = new PositionIndex(mainStream,
					fib.getHeaderStoriesLength());
		}

		checkCancelled();

		// Compute the total amount of loading work
		progressTotal = fib.getMainTextCharCount()
				+ fib.getFootnoteCharCount() + fib.getHeaderCharCount()
				+ fib.getCommentCharCount() + fib.getEndnoteCharCount()
				+ fib.getTextboxCharCount() + fib.getHeaderTextboxCharCount();
		if (progressTotal <= 0)
			progressTotal = 1;

		// Footnotes, comments and endnotes go first so footnoteIds, commentIds and endnoteIds hold
		// their ids before the main text asks for them. The main text is loaded last.
		loadFootnotes();
		loadComments();
		loadEndnotes();
		loadNotes();
		loadHeaders();
		loadSectionsHandler();
		// Reports the final value on the same 0 to 10 scale that advanceProgress uses.
		reportProgress(10);
		((TreeBuilder) context.getBuilder()).flush();
		context.close();
		// Every bookmark must be closed and every field group ended by the end of the text.
		if (shapeIds.size() != 0)
			throw new AssertionError();
		if (!groupStack.empty())
			throw new AssertionError();
	}

	/**
	 * If no separator ended the field, its collected text is written as the field value now. After
	 * the pop, the loader stays in group mode only if an outer frame is still collecting.
	 */
	private void endGroup() {
		if (!groupStack.peek().ended) {
			endTextBox(null);
		}
		groupStack.pop();
		inGroup = !groupStack.empty() && !groupStack.peek().ended;
		sink.removeLast();
	}

	/**
	 * Flushes the remaining text, attaches the paragraph properties, and closes the row in the
	 * sink.
	 */
	private void endParagraph(ParaSink paraSink) {
		flushCharBuffer();
		sink.setPendingFrame(paraSink.properties);
		sink.endRow();
	}

	/**
	 * Closes the current text run. When charSink is null, the column is closed without new run
	 * properties. Pending characters reset to zero.
	 */
	private void writeRun(CharSink charSink) {

		flushCharBuffer();
		if (charSink != null) {
			sink.setTailFrame(charSink.properties);
		}
		sink.endColumn();
		pendingCharCount = 0;

	}

	/**
	 * Writes a section's properties. It adds the header story ids recorded for this section index
	 * in each of the three left and right slots, from leftGroupIds and rightGroupIds.
	 */
	private void writeEntry(Entry entry, int entryIndex)
			throws IOException {
		if (entry == null)
			throw new AssertionError();
		DefaultSpanProperties properties = readProperties(entry);
		for (int index = 0; index <= 2; ++index) {
			int groupId = leftGroupIds[index].get(entryIndex, -1);
			if (groupId != -1)
				properties
						.setProperty(
								DefaultSpanProperties.GROUP_319_321[index],
								IntValue.fromValue(groupId));
			groupId = rightGroupIds[index].get(entryIndex, -1);
			if (groupId != -1)
				properties
						.setProperty(
								DefaultSpanProperties.GROUP_322_324[index],
								IntValue.fromValue(groupId));
		}
		sink.setHeadFrame(properties);
		sink.endCurrent();
	}

	/**
	 * The buffer is wrapped instead of copied, and bufferLength goes back to zero even when
	 * nothing was written.
	 */
	private void flushCharBuffer() {
		if (bufferLength > 0)
			sink.appendText(CharBuffer.wrap(buffer, 0, bufferLength));
		bufferLength = 0;
	}

	public StyleSheet getStyleSheet() {
		return styleSheet;
	}

	@Override
	public int getListIndex(int max) {
		return paragraphStyleIds.get(max);
	}

	/**
	 * Scans the range starts linearly for one whose low 16 bits equal id. That start's index maps
	 * through commentBookmarks and commentRefs to a comment ref, whose id is returned; the result
	 * is -1 when no start matches.
	 */
	private int findCommentAtRangeEnd(int id) {
		for (int index = 0; index < commentRangeStarts.getCount(); ++index) {
			if ((0xFFFF & commentRangeStarts.getValue(index)) == id) {
				int decorator = commentBookmarks.mapIndex(index);
				int commentRefIndex = commentRefs.lookup(decorator);
				if (commentRefIndex == -1)
					throw new AssertionError();
				return commentIds.get(commentRefIndex, -1);
			}
		}
		return -1;
	}

	/**
	 * Here the start index is known, so the mapping is direct. It yields -1 when no comment ref
	 * matches.
	 */
	private int findCommentAtRangeStart(int id) {
		int mappedId = commentBookmarks.mapIndex(id);
		int foundIndex = commentRefs.lookup(mappedId);
		return foundIndex != -1 ? commentIds.get(foundIndex, -1) : -1;
	}

	@Override
	public FileInformationBlock getFib() {
		return fib;
	}

	/**
	 * An out-of-range font code gives -1. Otherwise the font is found by its name property, and it
	 * is added to the context only when that name is not yet present.
	 */
	@Override
	public int getFontIndex(int ftc) {
		ListIds[] fonts = fontTable.getEntries();
		if (ftc < 0 || ftc >= fonts.length)
			return -1;
		String name = ((StringValue) fonts[ftc].getProperty(1700)).getText();
		int index = context.indexOfFont(name);
		return index != -1 ? index : context.addFont(fonts[ftc]);
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public int getStyleIndex(int id) {
		return characterStyleIds.get(id, -1);
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	@Override
	public int getTableStyle(int id) {
		if (id == 0)
			throw new AssertionError();
		return tableStyleIds.get(id - 1, (-1));
	}

	@Override
	public LoadContext getContext() {
		return context;
	}

	public DocumentStorage getStorage() {
		return storage;
	}

	/**
	 * A paragraph without raw property 0 falls back to the default run style.
	 */
	private CharacterStyle resolveStyle(ParaSink paraSink) {
		IntValue styleId = (IntValue) paraSink.properties
				.getRawProperty(0);
		CharacterStyle style = null;
		if (styleId == null) {
			style = this.characterProperties.getDefaultRun();
		} else {
			CharacterStyle temp = (CharacterStyle) this.characterProperties.getRun(styleId.getValue());
			style = temp;
		}
		return style;
	}

	@Override
	public int resolveStyleIndex(int index) {
		if (characterProperties == null)
			throw new AssertionError();
		return characterProperties.getRunIndex(index);
	}

	public StreamReader getMainStream() {
		return mainStream;
	}

	/**
	 * Moves both cursors forward to the first entry at or after position. Each start found exactly
	 * at position opens a bookmark frame, and each end found there closes the frame recorded in
	 * shapeIds. The text buffer is flushed first so the frames fall between characters. Example:
	 * starts at 10 and 10 with position 10 open two frames.
	 */
	private void advanceBookmarks(int position) {
		if (bookmarkStarts == null)
			return;

		while (bookmarkStartCursor < bookmarkStarts.getLastIndex()
				&& bookmarkStarts.getPosition(bookmarkStartCursor) < position)
			++bookmarkStartCursor;

		while (bookmarkEndCursor < bookmarkEnds.getLastIndex()
				&& bookmarkEnds.getPosition(bookmarkEndCursor) < position)
			++bookmarkEndCursor;

		boolean hasBookmarkStart = bookmarkStarts.getPosition(bookmarkStartCursor) == position;
		boolean hasBookmarkEnd = bookmarkEnds.getPosition(bookmarkEndCursor) == position;
		if (!hasBookmarkStart && !hasBookmarkEnd)
			return;

		flushCharBuffer();
		if (hasBookmarkStart) {
			int actualPos = bookmarkStartCursor;
			while (bookmarkStarts.getPosition(actualPos) == position) {
				String bookmarkName = bookmarkNames.getString(actualPos);
				if (bookmarkName != null) {
					ShapeIds bookmarkProperties = new ShapeIds();
					bookmarkProperties.setProperty(400,
							new StringValue(bookmarkName));
					// Names that begin with an underscore also get property 401 set.
					if (bookmarkName.length() > 0 && bookmarkName.charAt(0) == '_')
						bookmarkProperties
								.setProperty(401, BooleanValue.TRUE_VALUE);
					sink.insertFrame(bookmarkProperties);
					FixedValue note = (FixedValue) bookmarkStarts
							.get(actualPos);
					shapeIds.append(note.getValue(), bookmarkProperties);
				}
				++actualPos;
				if (actualPos >= bookmarkStarts.getLastIndex() + 1)
					break;
			}
		}
		if (hasBookmarkEnd) {
			int actualPos = bookmarkEndCursor;
			while (bookmarkEnds.getPosition(actualPos) == position) {
				ShapeIds noteShapeId = shapeIds.get(actualPos);
				if (noteShapeId != null) {
					sink.removeFrame(noteShapeId);
					shapeIds.delete(actualPos);
				}
				++actualPos;
				if (actualPos >= bookmarkEnds.getLastIndex() + 1)
					return;
			}
		}
	}

	/**
	 * Only in the main text. A position that is not a section boundary gets a separate marker run;
	 * a section boundary gets a plain newline.
	 */
	private void appendParagraphEnd(CharacterStyle style)
			throws IOException {
		if (sectionStarted) {
			if (!sectionRecords.isAtPosition(walker.position)) {
				CharSink charSink = walker.charSinkFor(style);
				if (pendingCharCount > 0)
					writeRun(charSink);
				appendSpecialChars("\uE000",charSink);
			} else {
				appendChar('\n');
			}
		}
	}

	private void appendStyleStart(CharacterStyle style) throws IOException {
		CharSink charSink = walker.charSinkFor(style);
		if (pendingCharCount > 0)
			writeRun(charSink);
		appendSpecialChars("\uE001", charSink);
	}

	/**
	 * Looks up the comment id at this reference. If the comment's range was already opened, only
	 * its pending entry is removed. Otherwise a bookmark is opened and closed at once, so the
	 * comment still has an anchor.
	 */
	private void handleCommentRef(int position, CharacterStyle style)
			throws IOException {
		if (commentRefs != null) {
			int commentRefIndex = commentRefs.indexOf(position);
			if (commentRefIndex == -1)
				throw new AssertionError();
			int cp = commentIds.get(commentRefIndex, -1);
			if (cp == -1)
				throw new AssertionError();
			Integer styleRef = new Integer(cp);
			if (!pendingHeights.contains(styleRef)) {
				sink.appendBookmark(cp);
				sink.removeBookmark(cp);
			} else {
				pendingHeights.remove(styleRef);
			}
		}
	}

	/**
	 * Works like advanceBookmarks for comment ranges. Each start opens a bookmark and records the
	 * comment in pendingHeights. Each end closes its bookmark, and that comment must already be
	 * pending.
	 */
	private void advanceCommentRanges(int position) {
		boolean atRangeEnd = false;

		if (commentRangeStarts != null) {
			while (commentRangeStarts.getPosition(commentRangeStartCursor) < position
					&& commentRangeStartCursor != commentRangeStarts.getCount() - 1)
				++commentRangeStartCursor;
			while (commentRangeEnds.getPosition(commentRangeEndCursor) < position
					&& commentRangeEndCursor != commentRangeEnds.getLastIndex() - 1)
				++commentRangeEndCursor;

			boolean atRangeStart = commentRangeStarts.getPosition(commentRangeStartCursor) == position;
			atRangeEnd = commentRangeEnds.getPosition(commentRangeEndCursor) == position;
			if (atRangeStart || atRangeEnd) {
				flushCharBuffer();

				if (atRangeStart) {
					for (int index = commentRangeStartCursor; index < commentRangeStarts
							.getCount()
							&& commentRangeStarts.getPosition(index) == position; index++) {
						int styleId = findCommentAtRangeStart(index);
						if (styleId == -1)
							throw new AssertionError();
						sink.appendBookmark(styleId);
						pendingHeights.add(new Integer(styleId));
					}
				}

				if (atRangeEnd) {
					for (int index = commentRangeEndCursor; index < commentRangeEnds
							.getLastIndex()
							&& commentRangeEnds.getPosition(index) == position; index++) {
						int styleId = findCommentAtRangeEnd(index);
						if (styleId == -1)
							throw new AssertionError();
						if (!pendingHeights.contains(new Integer(styleId)))
							throw new AssertionError();
						sink.removeBookmark(styleId);
					}
				}
			}
		}
	}

	/**
	 * Runs at the end of each comment story. It appends the comment with the text from its ref to
	 * the sink, which must be an AppendTarget. The returned id is kept under the running comment
	 * index, which assumes stories follow their refs in order.
	 */
	public void addCommentRef() {
		AppendTarget buffer = (AppendTarget) sink;
		SectionIds noteIds = new SectionIds();
		BoundsEntry commentRef = commentRefs
				.get(commentIndex);
		noteIds.setProperty(1401, new StringValue(commentRef.text));
		
		int id = buffer.append(noteIds);
		commentIds.append(commentIndex, id);
		commentIndex++;
	}

	public void addEndnoteRef() {
		AppendTarget buffer = (AppendTarget) sink;
		NoteIds noteIds = new NoteIds();
		noteIds.setProperty(1500, IntValue.fromValue(0));
		int id = buffer.append(noteIds);
		endnoteIds.append(endnoteIndex, id);
		endnoteIndex++;
	}

	public void addFootnoteRef() {
		AppendTarget buffer = (AppendTarget) sink;
		NoteIds noteIds = new NoteIds();
		noteIds.setProperty(1500, IntValue.fromValue(0));
		int id = buffer.append(noteIds);
		footnoteIds.append(footnoteIndex, id);
		footnoteIndex++;
	}

	/**
	 * Uses the story index minus one. The remainder mod 6 picks layer 4 for 0, 1 and 4 and layer 5
	 * otherwise. The first six stories are appended without a slot. Later ones record their id per
	 * section and slot. Example: offset 8 gives remainder 2, layer 5, section 0, slot 1, so
	 * rightGroupIds[1] gets 0 mapped to the new id.
	 */
	public void addHeaderStory() {
		TableCellIds tableCellIds = new TableCellIds();
		int groupOffset = headerStoryPositions.getIndex() - 1;
		int remainder = groupOffset % 6;
		boolean macro;
		if (remainder != 0 && remainder != 1 && remainder != 4)
			macro = false;
		else
			macro = true;
		AppendTarget buffer;
		if (!macro)
			buffer = context.getLayer5Writer();
		else
			buffer = context.getLayer4Writer();
		if (groupOffset <= 5) {
			buffer.append(tableCellIds);
		} else {
			int baseIndex = groupOffset / 6 - 1;
			int groupIndex = 0;
			if (remainder == 0 || remainder == 2)
				groupIndex = 1;
			else if (remainder == 1 || remainder == 3)
				groupIndex = 0;
			else if (remainder == 4 || remainder == 5)
				groupIndex = 2;
			tableCellIds.setProperty(1600, IntValue.fromValue(groupIndex));
			int pictureId = buffer.append(tableCellIds);
			if (!macro)
				rightGroupIds[groupIndex].put(baseIndex, pictureId);
			else
				leftGroupIds[groupIndex].put(baseIndex, pictureId);
		}
		// Chooses the writer that receives the next header story's text.
		if (remainder == 2 || remainder == 3 || remainder == 5)
			sink = context.getLayer5Writer();
		else
			sink = context.getLayer4Writer();
	}

	/**
	 * Three slot maps for each side, each mapping a section index to a header story id, filled in
	 * the initializer block below.
	 */
	transient SparseIntArray leftGroupIds[] = new SparseIntArray[3];
	transient SparseIntArray rightGroupIds[] = new SparseIntArray[3];
	{
		for (int i = 0; i <= 2; ++i) {
			leftGroupIds[i] = new SparseIntArray();
			rightGroupIds[i] = new SparseIntArray();
		}
	}

	/**
	 * Runs at a section boundary. It writes the section entry that ends at the current position.
	 */
	private void loadSections() throws IOException {
		int paragraphIndex = sectionRecords.getIndex() - 1;
		Entry entry = (Entry) sectionRecords.get(paragraphIndex);
		writeEntry(entry, paragraphIndex);
	}

	private void loadComments() throws Exception {
		commentIndex = 0;
		sink = context.getLayer3Writer();
		// Comment text follows the main, footnote and header text. Example: 100, 20 and 30 put the
		// comments at 150 up to 150 plus the comment count.
		int startPos = fib.getMainTextCharCount() + fib.getFootnoteCharCount()
				+ fib.getHeaderCharCount();
		int endPos = startPos
				+ fib.getCommentCharCount();
		if (startPos < endPos)
			processRange(startPos, endPos, new SegmentHandler[] { new StyleRunHandler(
					startPos) });

		sink.flush();
	}

	private void loadEndnotes() throws Exception {
		endnoteIndex = 0;
		sink = context.getLayer2Writer();
		int startPos = fib.getMainTextCharCount() + fib.getFootnoteCharCount()
				+ fib.getHeaderCharCount() + fib.getCommentCharCount();
		int endPos = startPos + fib.getEndnoteCharCount();
		if (startPos < endPos)
			processRange(startPos, endPos, new SegmentHandler[] { new BookmarkHandler(
					startPos) });
		sink.flush();
	}

	private void loadFootnotes() throws Exception {
		// The footnote story begins right after the main text.
		footnoteIndex = 0;
		sink = context.getLayer1Writer();
		int startPos = fib.getMainTextCharCount();
		int endPos = startPos + fib.getFootnoteCharCount();
		if (startPos < endPos)
			processRange(startPos, endPos, new SegmentHandler[] { new FieldHandler(
					startPos) });

		sink.flush();
	}

	private void loadHeaderStories() throws Exception {
		sink = context.getLayer4Writer();
		int startPos = fib.getMainTextCharCount() + fib.getFootnoteCharCount();
		int endPos = startPos + fib.getHeaderCharCount();
		if (startPos < endPos)
			processRange(startPos, endPos, new SegmentHandler[] { new TableHandler(
					startPos) });

		sink.flush();
	}

	private void loadNotes() throws IOException {
	}

	private void loadHeaders() throws IOException {
	}

	private void loadSectionsHandler() throws Exception {
		// Walks the main text from 0. The loop itself writes no entry for the last section, so it
		// is written after the loop when the section table reaches the end of the main text.
		sectionStarted = true;
		sink = (TreeBuilder) context.getBuilder();
		SegmentHandler handlers[] = { new SectionHandler() };
		int startPos = 0;
		int endPos = fib.getMainTextCharCount();
		processRange(startPos, endPos, handlers);

		if (sectionRecords.getLastPosition() >= fib.getMainTextCharCount()) {
			int paragraphIndex = sectionRecords.getLastIndex() - 1;
			Entry entry = (Entry) sectionRecords.get(paragraphIndex);
			writeEntry(entry, paragraphIndex);
		}
	}

	/**
	 * Walks the characters in [startPos, endPos) one paragraph at a time. It resets the pending
	 * count, the walker, the handlers and every cursor, and syncs bookmarks and comment ranges at
	 * the start. Each paragraph adjusts the table nesting, then writes its runs and control
	 * characters. Handlers, rows and cells are closed at its end.
	 */
	private void processRange(int startPos, int endPos,
			SegmentHandler handlers[]) throws IOException,
			DocumentCancelledException, CloneNotSupportedException {
		if (startPos >= endPos)
			throw new AssertionError();
		if (handlers == null)
			throw new AssertionError();
		pendingCharCount = 0;
		walker.seek(startPos);
		for (int index = 0; index < handlers.length; ++index)
			handlers[index].reset(startPos);
		bookmarkStartCursor = 0;
		bookmarkEndCursor = 0;
		commentRangeStartCursor = 0;
		commentRangeEndCursor = 0;
		advanceBookmarks(startPos);
		advanceCommentRanges(startPos);
		if (footnoteRefs != null)
			footnoteRefs.resetTo(startPos);
		if (endnoteRefs != null)
			endnoteRefs.resetTo(startPos);
		while (walker.position < endPos) {
			walker.advanceRun();

			ParaSink paraSink = walker.nextParagraph();
			CharacterStyle style = resolveStyle(paraSink);
			// Nesting changes one level at a time. Going from 0 to 2 opens two spans and pushes
			// levels 1 and 2; closing pops them and ends each span.
			if (paraSink.level != currentLevel) {
				if (paraSink.level > currentLevel) {
					while (paraSink.level > currentLevel) {
						sink.beginSpan();
						PropertyRange range = new PropertyRange();
						++currentLevel;
						range.level = currentLevel;
						levelStack.push(range);
					}
				} else {
					while (paraSink.level < currentLevel) {
						if (levelStack.isEmpty())
							throw new DocumentException();
						PropertyRange range = levelStack.pop();
						sink.setEndFrame(range.styleId);
						sink.endSpan();
						--currentLevel;
					}
				}
			}

			// Starting a group needs an open level. When the paragraph also ends a row, that level
			// is marked last before the walker applies the group.
			if (paraSink.startsGroup) {
				if (levelStack.isEmpty())
					throw new AssertionError();
				PropertyRange peek = levelStack.peek();
				if (paraSink.endsRow) {
					peek.markLast();
				}

				walker.applyGroup(levelStack.peek());
			}

			charCounter = 0;
			boolean seenParaEnd = false;
			while (walker.hasChars()) {
				this.walker.startChars();
				CharSink charSink = null;
				char ch = 0;
				while (walker.inRun() && walker.hasChars()) {
					ch = walker.currentChar();
					// Handlers step before the character is handled, so a story boundary is known
					// when the paragraph ends.
					for (int index = 0; index < handlers.length; ++index)
						handlers[index].step(walker.position);

					// Cancellation is checked every 100 positions instead of on every character.
					if (walker.position % 100 == 0) {
						checkCancelled();
					}
					// The run's sink is found once per run and shared by all its characters.
					if (charSink == null) {
						charSink = walker.charSinkFor(style);
					}
					if (charSink.hasOverride)
						ch = charSink.overrideChar;
					advanceProgress(1);
					// check hidden state
					BooleanValue hiddenProp = (BooleanValue) charSink.properties
							.getRawProperty(131);

					boolean hidden = hiddenProp != null ? hiddenProp
							.getFlag() : false;

					
					// Hidden characters are not written; they only update seenParaEnd, so a hidden
					// character 7 can still close a cell.
					if (hidden) {
						if (ch == '\007' && !paraSink.endsRow)
							seenParaEnd = true;
						else
							seenParaEnd = false;
					} else {
						switch (ch) {
						// Outside a row end this writes a newline and sets seenParaEnd, which
						// closes the table cell entry after the paragraph; inside a row end it is
						// only counted.
						case 7:
							if (!paraSink.endsRow) {
								appendChar('\n');
								seenParaEnd = true;
							} else {
								charCounter++;
								seenParaEnd = false;
							}
							break;

						// Writes a newline without closing a cell, except in a row end, where it
						// is only counted.
						case 13:
							if (!paraSink.endsRow) {
								appendChar('\n');
								seenParaEnd = false;
							} else {
								charCounter++;
								seenParaEnd = false;
							}
							break;
						case 12:
							appendParagraphEnd(style);
							seenParaEnd = false;
							break;
						case 2:
							// A footnote or endnote reference at walker.position - 1 writes an
							// inline marker. Otherwise the footnote and endnote layers write their
							// own marker run, and any other layer keeps the character as it is.
							if (footnoteRefs != null && footnoteRefs.isAtPosition(walker.position-1)) {
								appendChar('\uE004');
								seenParaEnd = false;
								break;
							}
							if (endnoteRefs != null
									&& endnoteRefs.isAtPosition(walker.position-1)) {
								appendChar('\uE003');
								seenParaEnd = false;
								break;
							}
							if (pendingCharCount > 0)
								writeRun(charSink);
							if (sink == context.getLayer1Writer()) {
								appendSpecialChars("\uE006", charSink);
							} else if (sink == context.getLayer2Writer()) {
								appendSpecialChars("\uE007",charSink);
							} else {
								appendChar(ch);
							}
							seenParaEnd = false;
							break;
						case 19:
							// The pending run is closed first so that the text after this
							// character is collected into the new group.
							if (pendingCharCount > 0)
								writeRun(charSink);
							beginGroup();
							seenParaEnd = false;
							break;
						case 20:
							endTextBox(charSink);
							seenParaEnd = false;
							break;
						// Outside a group this writes a picture placeholder run. Inside a group
						// the character is dropped.
						case 8:
							if (!inGroup) {
								if (pendingCharCount > 0)
									writeRun(charSink);
								writeNoteReference(charSink);
							}
							seenParaEnd = false;
							break;
						case 21:
							endGroup();
							seenParaEnd = false;
							break;
						case 14:
							appendStyleStart(style);
							seenParaEnd = false;
							break;
						case 11:
							if (pendingCharCount > 0)
								writeRun(charSink);
							appendSpecialChars("\uE002", charSink);
							seenParaEnd = false;
							break;
						case 5:
							// In every layer except the comment layer this marks a comment
							// reference. In the comment layer it becomes a marker run.
							if (sink != context.getLayer3Writer()) {
								handleCommentRef(walker.position - 1, style);
								seenParaEnd = false;
							} else {
								if (pendingCharCount > 0)
									writeRun(charSink);
								appendSpecialChars("\uE00A", charSink);
								seenParaEnd = false;
							}
							break;
						case 30:
							// Written as the non-breaking hyphen U+2011.
							appendChar('\u2011');
							seenParaEnd = false;
							break;
						case 31:
							if (pendingCharCount > 0)
								writeRun(charSink);
							appendSpecialChars("\uE00B", charSink);
							seenParaEnd = false;
							break;
						// Outside a group this starts a picture from the run's reference index.
						// Inside a group the character is dropped.
						case 1:
							if (!inGroup) {
								if (pendingCharCount > 0)
									writeRun(charSink);
								writeFieldStart(charSink);
							}
							seenParaEnd = false;
							break;
						case 3:
							appendChar(ch);
							seenParaEnd = false;
							break;
						case 40:
						default:
							appendChar(ch);
							seenParaEnd = false;
						}
					}
					// When a footnote reference sits at the previous position, a cloned run
					// carrying the footnote's id in property 125 is written, unless that footnote
					// was never registered. The reference cursor then moves on.
					if (this.footnoteRefs != null) {	
						if (this.footnoteRefs.isAtPosition(walker.position-1)) {
							CharSink mark = (CharSink) charSink.clone();
							int markId = footnoteRefs.getIndex();
							int pos = footnoteIds.get(markId, -1);
							if (pos != -1) {
								mark.properties.setProperty(125, IntValue
										.fromValue(pos));
								writeRun(mark);
							}
						}
						footnoteRefs.advanceTo(walker.position);
					}
					if (endnoteRefs != null) {
						if (endnoteRefs.isAtPosition(walker.position-1)) {
							CharSink mark = (CharSink) charSink.clone();
							int markId = endnoteRefs.getIndex();
							int pos = endnoteIds.get(markId, -1);
							if (pos != -1) {
								mark.properties.setProperty(124, IntValue.fromValue(pos));
								writeRun(mark);
							}
						}
						endnoteRefs.advanceTo(walker.position);
					}
					
					// Bookmark and comment markers are checked after each character, so they land
					// between characters.
					advanceBookmarks(walker.position);
					advanceCommentRanges(walker.position);
				}
				// Writes any text left over when the run ends.
				if (pendingCharCount > 0)
					writeRun(walker.charSinkFor(style));
			}

			// A row end with content is closed as a cell below, so it does not also end a
			// paragraph.
			if (!paraSink.endsRow || charCounter <= 0)
				endParagraph(paraSink);
			// A handler that covers the current position flushes here. For example, the end of a
			// footnote story calls addFootnoteRef.
			for (int index = 0; index < handlers.length; ++index)
				if (handlers[index].covers(walker.position))
					handlers[index].flush();
			// group access.
			if (paraSink.endsRow) {
				if (levelStack.isEmpty())
					throw new DocumentException();
				PropertyRange peek = levelStack.peek();
				if (charCounter > 0) {
					sink.setLastFrame(peek.id);
					sink.endCell();
				}
				peek.finish();
			} else if (seenParaEnd || paraSink.endsCell) {
				if (levelStack.isEmpty())
					throw new AssertionError();
				PropertyRange range = levelStack.peek();
				if (charCounter > 0) {
					TableIds tableIds = range.getIds();
					sink.setBeginFrame(tableIds);
					sink.commit();
				}
				range.closeEntry();
			}
		}
	}

	public void onProgress(long numerator, long denominator) {
	}

	/**
	 * Ends text collection for the top group and marks it ended, so characters up to the group's
	 * end go to normal output. The collected text becomes property 700 of a field value. When the
	 * run has a reference index, that index is attached as well.
	 */
	private void endTextBox(CharSink s) {
		inGroup = false;
		FieldIds fieldIds = new FieldIds();
		GroupFrame frame = groupStack.peek();
		frame.ended = true;
		fieldIds.setProperty(700, new StringValue(frame.text));
		if (s != null && s.refIndex != -1) {
			fieldIds.setProperty(1, new UnknownData(
					Justification.ALIGN_LEFT, s.refIndex, 0));
		}
		sink.addValue(fieldIds);
	}

	/**
	 * Each nested group gets its own frame, and appendChar writes only to the topmost one.
	 */
	private void beginGroup() {
		inGroup = true;
		GroupFrame frame = new GroupFrame();
		groupStack.push(frame);
	}

	public void updateMaxLevel(int id) {
		if (maxLevel < id)
			maxLevel = id;
	}

	/**
	 * Scales progress to 0 to 10. Example: 50 of 200 steps reports 50*10/200 = 2.
	 */
	private void advanceProgress(int fineChange) {
		progressCount += fineChange;
		reportProgress(progressCount * 10 / progressTotal);
	}

	/**
	 * Comment story boundaries. Positions are made relative to the story start id, so with id 150,
	 * position 155 becomes 5.
	 */
	class StyleRunHandler implements SegmentHandler {
		int id;

		public StyleRunHandler(int id) {
			this.id = id;
		}

		@Override
		public void flush() throws IOException {
			addCommentRef();
		}

		@Override
		public boolean covers(int position) {
			return commentTextPositions.isAtPosition(position - id);
		}

		@Override
		public void step(int position) {
			commentTextPositions.advanceTo(position - id);
		}

		@Override
		public void reset(int position) {
			commentTextPositions.resetTo(position - id);
		}
	}

	/**
	 * Endnote story boundaries, relative to the endnote story start.
	 */
	class BookmarkHandler implements SegmentHandler {
		int id;

		public BookmarkHandler(int id) {
			this.id = id;
		}

		@Override
		public void flush() throws IOException {
			addEndnoteRef();
		}

		@Override
		public boolean covers(int position) {
			return endnoteTextPositions.isAtPosition(position - id);
		}

		@Override
		public void step(int position) {
			endnoteTextPositions.advanceTo(position - id);
		}

		@Override
		public void reset(int position) {
			endnoteTextPositions.resetTo(position - id);
		}
	}

	/**
	 * Footnote story boundaries, relative to the footnote story start.
	 */
	class FieldHandler implements SegmentHandler {
		int id;

		public FieldHandler(int id) {
			this.id = id;
		}

		@Override
		public void flush() throws IOException {
			addFootnoteRef();
		}

		@Override
		public boolean covers(int position) {
			return footnoteTextPositions.isAtPosition(position - id);
		}

		@Override
		public void step(int position) {
			footnoteTextPositions.advanceTo(position - id);
		}

		@Override
		public void reset(int position) {
			footnoteTextPositions.resetTo(position - id);
		}
	}

	/**
	 * Unlike the other handlers it uses absolute positions. Each step also switches the sink
	 * between layers 4 and 5 by the story index mod 6.
	 */
	class TableHandler implements SegmentHandler {
		int id;

		TableHandler(int id) {
			this.id = id;
		}

		@Override
		public void flush() throws IOException {
			addHeaderStory();
		}

		@Override
		public boolean covers(int cp) {
			return headerStoryPositions.isAtPosition(cp);
		}

		@Override
		public void step(int id) {
			headerStoryPositions.advanceExact(id);
			int remainder = (headerStoryPositions
					.getIndex() - 1) % 6;
			if (remainder == 0 || remainder == 3 || remainder == 5)
				sink = context.getLayer4Writer();
			else
				sink = context.getLayer5Writer();
		}

		@Override
		public void reset(int id) {
			headerStoryPositions.resetTo(id);
		}
	}

	/**
	 * covers ignores its argument and tests the walker's current position against the section
	 * table.
	 */
	class SectionHandler implements SegmentHandler {
		@Override
		public void flush() throws IOException {
			loadSections();
		}

		@Override
		public boolean covers(int position) {
			return sectionRecords
					.isAtPosition(walker.position);
		}

		@Override
		public void step(int position) {
			sectionRecords.advanceTo(position);
		}

		@Override
		public void reset(int position) {
			sectionRecords.resetTo(position);
		}

	}

	/**
	 * Opens the storage again for a later pass. It asks for the password again when the file is
	 * encrypted, then reloads every recorded picture from the alternate stream, which may be null.
	 */
	@Override
	public void prepareFile(File sourceFile, TempFilesManager tempManager,
			LoadCallback callback) throws Exception,
			OfficeException, DocumentCancelledException {
		super.prepareFile(sourceFile, tempManager, callback);
		if(stream!=null)
			storage = new DocumentStorage(stream);
		else
			storage = new DocumentStorage(file);
		if (encrypted) {
			final String password = callback.providePassword();
			if (password == null)
				throw new DocumentCancelledException();
			storage.setPassword(password);
		}
		try{
			this.altStream = storage.getAltStream();
		}catch(Exception e){
			this.altStream=null;
		}
		this.docStream = storage.getDocStream();
		// Only PictureData objects are added to documentParts, so the raw cast holds for what this
		// class adds.
		for (PictureData part : (LinkedList<PictureData>) (LinkedList) documentParts) {
			part.load(altStream);
		}

	}

	/**
	 * Registers an empty picture and writes one placeholder character whose run points to it
	 * through property 121.
	 */
	private void writeNoteReference(CharSink charSink) throws IOException {
		charCounter++;
		PictureData imageSource = new PictureData();
		documentParts.add(imageSource);
		int id = context.addEntry(imageSource);
		charSink.properties.setProperty(121, IntValue.fromValue(id));
		sink.setTailFrame(charSink.properties);
		sink.appendText("\uE005");
		sink.endColumn();
	}

	/**
	 * Without a reference index the picture is empty. With one it is loaded from the alternate
	 * stream and its id raises maxLevel. The size property is set only when the picture knows its
	 * size.
	 */
	private void writeFieldStart(CharSink charSink) throws IOException {
		PictureData picture;
		int refIndex = charSink.refIndex;
		if (refIndex != -1) {
			picture = new PictureData(altStream, refIndex);
			updateMaxLevel(picture.getId());
		} else {
			picture = new PictureData();
		}
		this.documentParts.add(picture);
		int id = context.addEntry(picture);
		charSink.properties.setProperty(121, IntValue.fromValue(id));
		SizeValue size = picture.getSize();
		if (size != null)
			charSink.properties.setProperty(122, size);

		charCounter++;
		sink.setTailFrame(charSink.properties);
		sink.appendText("\uE005");
		sink.endColumn();
	}

	/**
	 * Reads a section property block from the doc stream. It saves the position, reads a 16-bit
	 * length at the entry's cp, parses inside that limit, then restores the position. If parsing
	 * throws an IOException, the stream is reset and null is returned. A cp of -1 gives a copy of
	 * the defaults.
	 */
	private DefaultSpanProperties readProperties(Entry entry)
			throws IOException {
		DefaultSpanProperties properties;
		if (entry.getCp() != -1) {
			long oldPos = this.docStream.getPosition();
			docStream.seek(LittleEndianInput.Anchor.begin, entry.getCp());
			int length = docStream.readShort();
			docStream.pushLimit(docStream.getPosition() + length);
			properties = null;
			try {
				properties = listSprmHandler.parse(docStream);
			} catch (IOException exception) {
				docStream.reset();
			}
			docStream.popLimit();
			docStream.seek(LittleEndianInput.Anchor.begin,oldPos);
		} else {
			// a section without a SEPX has the default section properties
			properties = (DefaultSpanProperties) DefaultSpanProperties.DEFAULTS.copy();
		}
		return properties;
	}


}
