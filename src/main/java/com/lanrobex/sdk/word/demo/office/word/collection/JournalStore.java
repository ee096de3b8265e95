/*
 * Holds a document as a main DocumentTree plus five PieceList layers that are created on first
 * use. It also keeps an in-memory font table, style sheet, property list and reference-counted
 * image entries. A log file and a state file are created through TempFilesManager. writeState
 * records the log index, log position, name and name-change flag in alternating halves of the
 * state file, so one complete block always survives. beginAccess and endAccess count open reads
 * and writes and report the combined flags to the listener. Any I/O failure moves the status to
 * STATUS_WAIT for good.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;
import com.lanrobex.sdk.word.demo.office.word.loader2.DocumentReader;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Implements a model on top of journaled trees
 * 
 */
public class JournalStore implements DocumentModel {

	/**
	 * Receives the getFlags value: bit 2 while a write is open, bit 1 while a read is open.
	 */
	public interface StateListener {
		void onStateChanged(int flags);
	}

	private static final int FLAG_NONE = 0x00;

	private static final int TYPE_MAIN = 0;

	private static final int TYPE_ONE = 1;

	private static final int TYPE_TWO = 2;

	private static final int TYPE_THREE = 3;

	private static final int TYPE_FOUR = 4;

	private static final int TYPE_FIVE = 5;

	// Size of each of the two blocks of the state file
	private static final int BLOCK_SIZE = 1024;

	// Size of the shared temp buffer used for small reads
	private static final int SMALL_BUFFER_SIZE = 128;

	// Status values
	private static final int STATUS_IDLE = 0;

	/**
	 * JournalAccessor.close sets status 1, so isBusy becomes true after a load finishes.
	 */
	private static final int STATUS_BUSY = 1;

	private static final int STATUS_WAIT = 2;

	private static final int STATUS_READY = 3;

	private static final int STATUS_DONE = 4;

	private static final int STATUS_ERROR = 5;

	// Layer number
	private static final int TYPE_SEVEN = 7;

	// Name of journal files used in the model
	private static final String LOG0_NAME = "log0.bin", LOG1_NAME = "log1.bin", STATE_NAME = "state.bin";

	// The different kind of log
	public static final int LOG_KIND_ZERO = 0;

	public static final int LOG_KIND_ONE = LOG_KIND_ZERO + 1;

	public static final int LOG_KIND_TWO = LOG_KIND_ZERO + 2;

	// Root and layers
	DocumentTree mainLog;

	PieceList layer1, layer2, layer3, layer4, layer5;

	protected final static int LOG_KIND_SIX = LOG_KIND_ZERO + 6;

	JournalAccessor accessor;

	private String name;

	/**
	 * volatile, so an editor set by setEditor on one thread is visible to getEditor on another.
	 */
	private volatile DocumentReader currentEditor;

	public StateListener listener;

	// Simple temp buffer used to avoid so much allocation of byte arrays while
	// reading
	private final byte[] smallBuffer = new byte[SMALL_BUFFER_SIZE];

	// The table containing the fonts
	FontTable table = new FontTable();

	// Styles cache and all the different kind of properties
	private StyleSheet index = new StyleSheet();

	/**
	 * Raw list of Style objects. JournalAccessor.addProperty hands out the indexes and getItem
	 * reads them.
	 */
	protected ArrayList items = new ArrayList();

	// The root style
	Style root;

	// Flag indicating the status. Once set to STATUS_WAIT after an I/O error
	// it is never changed again
	int status = STATUS_IDLE;

	int position = 0;

	// The position in the document when last saved
	int savedPosition = 0;

	boolean modified;

	private boolean closed = false;

	// Creates and deletes the journal files
	TempFilesManager fileSystem;

	// state.bin file holding the current state of the journal store
	RandomAccessFile stateFile;

	long startTime;

	int logIndex;

	RandomAccessFile logFile;

	// Resources. 1. Images
	ArrayList<ImageSource> entries = new ArrayList<ImageSource>();

	/**
	 * Per-entry acquire count keyed by entry index; activeRefs is the total over all entries and
	 * is what replaceEntry waits on.
	 */
	SparseIntArray refCounts = new SparseIntArray();

	int activeRefs = 0;

	private int writeDepth = 0;

	private int readDepth = 0;

	private boolean nameChanged = false;

	/**
	 * Any exception during setup is printed and swallowed after STATUS_WAIT is set, so callers
	 * learn of the failure only through getStatus. When clean is false, the caches are reloaded at
	 * the end.
	 */
	public JournalStore(TempFilesManager tfm, boolean clean) {
		fileSystem = tfm;
		try {
			mainLog = new DocumentTree(this, TYPE_MAIN, clean);
			// Reserve the space of the state file before writing to it
			stateFile = fileSystem.createFile(STATE_NAME);
			// 4 * 513 = 2052 bytes: a 4-byte header int plus two blocks of 1024 bytes (4 + 2 *
			// 1024).
			stateFile.setLength(4 * 513);
			// Header 0 marks block 0 as active, so the first writeState fills block 1.
			stateFile.writeInt(0);
			stateFile.getFD().sync();
			// Initialize the log file
			startTime = System.currentTimeMillis();
			logIndex = 0;
			logFile = fileSystem.createFile(logFileName(logIndex));
			if (!clean) {
				reload();
			}
		} catch (Exception e) {
			setStatus(STATUS_WAIT);
			e.printStackTrace();
		}
	}

	/** Rebuild the font table index */
	public void reset() {
		table.buildIndex();
	}

	/** Reset and reload the cache */
	public void reload() {
		table.buildIndex();
		index.resolveDefaultStyles(this);
		index.ensureDefaultProperties(this);
	}

	@Override
	public int addFont(Style value) {
		return table.add(value);
	}

	/**
	 * Closes the files, then the main tree, then only the layers that were ever created. flags 0
	 * also deletes the current log file and the state file; any other value keeps them on disk.
	 */
	@Override
	public void close(int flags) throws IOException {
		stateFile.close();
		logFile.close();
		mainLog.close();
		// Close all pending layers
		if (layer3 != null) {
			layer3.close();
		}
		if (layer1 != null) {
			layer1.close();
		}
		if (layer2 != null) {
			layer2.close();
		}
		if (layer4 != null) {
			layer4.close();
		}
		if (layer5 != null) {
			layer5.close();
		}
		// Closing with 0 deletes the journal files
		if (flags == 0) {
			fileSystem.deleteFile(logFileName(logIndex));
			fileSystem.deleteFile(STATE_NAME);
		}
		currentEditor = null;
	}

	@Override
	public void endAccess(int flags) {
		// Mirrors beginAccess and should be called with the same flags. Both bits may be set at
		// once.
		if ((flags & 2) != 0) {
			writeDepth--;
		}
		if ((flags & 1) != 0) {
			readDepth--;
		}
		if (listener != null) {
			listener.onStateChanged(getFlags());
		}
	}

	@Override
	public void markSaved() {
		savedPosition = position;
		nameChanged = false;
	}

	@Override
	public String[] getFontNames() {
		return table.getFontNames();
	}

	@Override
	public int getFlags() {
		// Example: writeDepth 1 and readDepth 0 gives 2; with both open the result is 3.
		return (writeDepth > 0 ? 2 : 0)
				| (readDepth > 0 ? 1 : 0);
	}

	@Override
	public PieceList getLayer5() {
		// The field stays null when construction fails, so the next call tries again. Each failure
		// sets STATUS_WAIT and rethrows the error unchecked.
		if (layer5 == null) {
			try {
				layer5 = new PieceList(this, TYPE_FIVE);
			} catch (IOException e) {
				setStatus(STATUS_WAIT);
				throw new RuntimeException(e);
			}
		}
		return layer5;
	}

	/**
	 * Only one accessor exists at a time; JournalAccessor.close clears the field.
	 */
	public JournalAccessor getAccessor() {
		if (accessor == null) {
			accessor = new JournalAccessor(this);
		}
		return accessor;
	}

	@Override
	public Style getRoot() {
		return root;
	}

	public int getStatus() {
		return this.status;
	}

	@Override
	public PieceList getLayer1() {
		if (layer1 == null) {
			try {
				layer1 = new PieceList(this, TYPE_ONE);
			} catch (IOException e) {
				setStatus(STATUS_WAIT);
				throw new RuntimeException(e);
			}
		}
		return layer1;
	}

	@Override
	public Style getFont(int value) {
		return table.getFont(value);
	}

	@Override
	public int indexOfFont(String name) {
		return table.indexOfFont(name);
	}

	@Override
	public String getFontName(int value) {
		return table.getFontName(value);
	}

	int tableSize() {
		return table.size();
	}

	@Override
	public PieceList getLayer2() {
		if (layer2 == null) {
			try {
				layer2 = new PieceList(this, TYPE_TWO);
			} catch (IOException e) {
				setStatus(STATUS_WAIT);
				throw new RuntimeException(e);
			}
		}
		return layer2;
	}

	@Override
	public PieceList getLayer3() {
		if (layer3 == null) {
			try {
				layer3 = new PieceList(this, TYPE_THREE);
			} catch (IOException e) {
				setStatus(STATUS_WAIT);
				throw new RuntimeException(e);
			}
		}
		return layer3;
	}

	@Override
	public PieceList getLayer4() {
		if (layer4 == null) {
			try {
				layer4 = new PieceList(this, TYPE_FOUR);
			} catch (IOException e) {
				setStatus(STATUS_WAIT);
				throw new RuntimeException(e);
			}
		}
		return layer4;
	}

	/**
	 * Every acquire must be matched by releaseEntry, because replaceEntry waits until activeRefs
	 * returns to 0. The returned object is the WrappedSource created by addEntry.
	 */
	@Override
	public ImageSource acquireEntry(int pic) {
		synchronized (refCounts) {
			int refCount = refCounts.get(pic);
			refCount++;
			refCounts.put(pic, refCount);
			activeRefs++;
		}
		return entries.get(pic);
	}

	@Override
	public int itemCount() {
		return entries.size();
	}

	@Override
	public DocumentReader getEditor() {
		return currentEditor;
	}

	@Override
	public int itemSize() {
		return items.size();
	}

	/**
	 * An out-of-range index returns null rather than throwing.
	 */
	@Override
	public Style getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return (Style) items.get(index);
	}

	@Override
	public LayoutContext getLayoutContext() {
		return mainLog;
	}

	@Override
	public int fontCount() {
		return table.size();
	}

	@Override
	public int entryCount() {
		return entries.size();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public StyleSheet getStyleSheet() {
		return index;
	}

	/**
	 * Example: a request for 100 bytes gets the shared 128-byte array, while 200 gets a new
	 * 200-byte array. Callers must use the size they asked for, not the array length.
	 */
	private byte[] bufferFor(int size) {
		if (size > SMALL_BUFFER_SIZE) {
			return new byte[size];
		}
		return smallBuffer;
	}

	@Override
	public PieceList getLayerNone() {
		return null;
	}

	/**
	 * Any non-zero value maps to log1.bin, so only two log names exist.
	 */
	private String logFileName(int op) {
		return op != 0 ? LOG1_NAME : LOG0_NAME;
	}

	/**
	 * Reads the fields directly rather than the lazy getters, so a layer not yet created yields
	 * null. An unknown type such as TYPE_SEVEN also yields null.
	 */
	private DocumentTree logForType(int type) {
		DocumentTree result = null;
		switch (type) {
		case TYPE_MAIN:
			result = mainLog;
			break;
		case TYPE_ONE:
			result = layer1;
			break;
		case TYPE_TWO:
			result = layer2;
			break;
		case TYPE_THREE:
			result = layer3;
			break;
		case TYPE_FOUR:
			result = layer4;
			break;
		case TYPE_FIVE:
			result = layer5;break;
		default:
			result = null;
			break;
		}
		return result;
	}

	@Override
	public void beginAccess(int flags) {
		if ((flags & 2) != 0) {
			writeDepth++;
		}
		if ((flags & 1) != 0) {
			readDepth++;
		}
		if (listener != null) {
			listener.onStateChanged(getFlags());
		}
	}

	/**
	 * The wrapper lets replaceEntry swap the content later without changing the index. The index
	 * equals the list size, so SparseIntArray keys are appended in increasing order, each starting
	 * at a count of 0.
	 */
	public int addEntry(ImageSource value) {
		int index = entries.size();
		entries.add(new WrappedSource(value));
		refCounts.append(index, 0);
		return index;
	}

	@Override
	public boolean isReady() {
		return status == STATUS_READY;
	}

	@Override
	public boolean isBusy() {
		return status == STATUS_BUSY;
	}

	@Override
	public void releaseEntry(int index) {
		synchronized (refCounts) {
			int refCount = refCounts.get(index);
			refCount--;
			refCounts.put(index, refCount);
			activeRefs--;
			// Wakes every waiting replaceEntry call on each release; each one rechecks activeRefs.
			refCounts.notifyAll();
		}
	}

	@Override
	public void replaceEntry(int index, ImageSource source) {
		synchronized (refCounts) {
			// Wait until no entry is referenced
			while (activeRefs != 0) {
				try {
					refCounts.wait();
				} catch (InterruptedException e) {
				}
			}
			((WrappedSource) entries.get(index)).setSourceInternal(source);
		}
	}

	/**
	 * The log is forced to disk before its position is recorded, so the state file never points
	 * past durable log data.
	 */
	private void syncLog() throws IOException {
		if (closed) {
			return;
		}
		try {
			logFile.getFD().sync();
		} catch (IOException e) {
			// Fatal error ...
			setStatus(STATUS_WAIT);
			throw e;
		}
		writeState();
	}

	private void writeState() throws IOException {
		if (stateFile == null || status == STATUS_WAIT) {
			// No state file, or in a state that prevents writing
			return;
		}
		int readBlock;
		try {
			stateFile.seek(0);
			readBlock = stateFile.readInt();
			// A header other than 0 or 1 means the state file cannot be trusted, so the store
			// enters STATUS_WAIT.
			if (readBlock != 0 && readBlock != 1) {
				throw new IOException("Unexpected read!");
			}
		} catch (IOException o) {
			setStatus(STATUS_WAIT);
			// Fatal error ... abort to be sure
			throw o;
		}
		int writeBlock = 1 - readBlock;
		// Example: readBlock 0 gives writeBlock 1 and start 4 + 1024 = 1028; readBlock 1 gives
		// start 4.
		int start = 4 + (writeBlock * BLOCK_SIZE);
		// Write to the inactive block of the state file
		stateFile.seek(start);
		// Block layout: status int, log index int, log position int, then a UTF name (2-byte
		// length plus bytes) and a boolean. That is 15 bytes plus the name, so the name must
		// encode to at most 1009 bytes to fit in 1024.
		stateFile.writeInt(STATUS_IDLE);
		stateFile.writeInt(logIndex);
		int position = (int) logFile.getFilePointer();
		stateFile.writeInt(position);
		String name = this.name != null ? this.name : "";
		stateFile.writeUTF(name);
		stateFile.writeBoolean(nameChanged);
		// Make the written block the active one
		stateFile.seek(0);
		// The header is switched only after the new block is written, so a crash before this line
		// leaves the previous block active.
		stateFile.writeInt(writeBlock);
		// After sync, the state file is stable!
		stateFile.getFD().sync();
	}

	public void setListener(StateListener listener) {
		this.listener = listener;
	}

	@Override
	public void setRoot(Style root) {
		this.root = root;
	}

	public void setStatus(int status) {
		// Once in STATUS_WAIT the status can no longer change
		if (this.status == STATUS_WAIT) {
			return;
		}
		this.status = status;
	}

	void setTable(FontTable table) {
		this.table = table;
	}

	/**
	 * Truncates the font table at position.
	 */
	void dropEntry(int position) {
		table.truncate(position);
	}

	public void setEditor(DocumentReader editor) {
		this.currentEditor = editor;
	}

	void setItems(ArrayList items) {
		this.items = items;
	}

	void setItem(int index, Style value) {
		items.set(index, value);
	}

	/**
	 * Example: "a" to "a" leaves nameChanged false, null to "a" sets it true, and null to null
	 * leaves it false. The result is then persisted through writeState.
	 */
	@Override
	public void changeName(String name) throws IOException {
		if (name != null) {
			this.nameChanged = !name.equals(this.name);
		} else {
			this.nameChanged = this.name != null;
		}
		this.name = name;
		writeState();
	}

	/**
	 * Only sets the field: the name-change flag and the state file are left untouched, unlike
	 * changeName.
	 */
	public void setName(String name) {
		this.name = name;
	}

	void setIndex(StyleSheet index) {
		this.index = index;
	}
}
