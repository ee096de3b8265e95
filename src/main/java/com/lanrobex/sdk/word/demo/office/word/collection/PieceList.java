/*
 * Divides a DocumentTree's text into pieces, each recording its start offset, the run style set
 * when the piece was closed, and a lazily made view. A PieceView adapts one piece to LayoutContext
 * by adding the piece's start to the offsets it receives and forwarding the call to the enclosing
 * tree. PieceAppender, returned by getBuilder, creates the pieces. The notify methods find the
 * piece holding an edit, shift the starts of later pieces and pass piece-relative offsets to that
 * piece's view listeners.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.BuilderProvider;
import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout.Observer;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.model.Span;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings({ "rawtypes", "unchecked", "serial" })
public class PieceList extends DocumentTree implements BuilderProvider {

	private static final long serialVersionUID = 8901766650033147240L;

	// Sorted by ascending start, as the binary search in findPieceIndex requires. A piece runs
	// from its start to the next piece's start, or to the tree's length for the last piece.
	ArrayList<Piece> pieces = new ArrayList<>();

	@Override
	public TreeBuilder getBuilder() {
		return getAppender();
	}

	public PieceList(JournalStore store, int treeId) throws IOException {
		super(store, treeId, true);
	}

	// A reused search key and comparator for findPieceIndex. They are transient, so they are null
	// after deserialization and are recreated on the next lookup.
	transient Piece cursorPiece = null;
	transient PieceComparator searchComparator = null;

	static class Piece implements Serializable {

		private static final long serialVersionUID = 3060989602255230207L;

		int start;

		PieceView view;
		Style run;
	}

	static class PieceComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareStart((Piece) lhs, (Piece) rhs);
		}

		public int compareStart(Piece lhs, Piece rhs) {
			return lhs.start - rhs.start;
		}
	}

	int findPieceIndex(int startOffset) {
		if (cursorPiece == null) {
			cursorPiece = new Piece();
		}
		if (searchComparator == null) {
			searchComparator = new PieceComparator();
		}

		// Only start is set on the shared key, since the comparator reads nothing else. An exact
		// match returns that piece: with starts 0, 10 and 20, offset 20 gives 2.
		cursorPiece.start = startOffset;
		int i = Collections.binarySearch(pieces, cursorPiece, searchComparator);
		if (i < 0) {
			// Turns a miss into the piece before its insertion point: -3 becomes 1.
			i = -i - 2;
		}
		if (i == pieces.size()) {
			i--;
		}
		// Returns -1 when the offset lies before the first piece. With starts 0 and 10, offset 5
		// gives insertion point 1, so piece 0 is returned.
		if (i < 0 || i >= pieces.size() || pieces.get(i).start > startOffset) {
			i = -1;
		} else if (i < pieces.size() - 1 && startOffset > pieces.get(i + 1).start) {
			i = -1;
		}
		return i;
	}

	// The argument indexes pieces and is not a text offset. The view is created once and kept on
	// the piece, so its listeners persist across calls.
	public LayoutContext getPieceView(int offset) {
		Piece piece = pieces.get(offset);

		if (piece.view == null) {
			piece.view = new PieceView(offset);
		}

		return piece.view;
	}

	// Holds the piece index rather than the start, so startOffset rereads the start on each call
	// and follows shifts made by notifyRemove and notifyUpdate.
	class PieceView implements LayoutContext, Serializable {

		private static final long serialVersionUID = -5421056915754320370L;
		ArrayList listeners = new ArrayList();
		int pieceIndex;

		PieceView(int pieceIndex) {
			this.pieceIndex = pieceIndex;
		}

		final int startOffset() {
			return pieces.get(pieceIndex).start;
		}

		@Override
		public void addListener(ChangeListener listener) {

		}

		public void onValue(Serializable s) {

		}

		public void onValueRemoved(Serializable s) {

		}

		/**
		 * Offsets are shifted up by the piece start going in and down coming back. With start 100,
		 * getDepth(5) queries 105, and a tree answer of 108 becomes 8; findPosition and
		 * getRunStart do the same.
		 */
		@Override
		public int getDepth(int start, PropertyKind kind) {
			int startOffset = startOffset();
			return (PieceList.this.getDepth(startOffset + start, kind) - startOffset);
		}

		@Override
		public int findPosition(int start, int count, PropertyKind kind) {
			int startOffset = startOffset();
			return PieceList.this.findPosition(startOffset + start, count, kind) - startOffset;

		}

		@Override
		public int getRunStart(int startOffset) {
			int offset = startOffset();
			return PieceList.this.getRunStart(offset + startOffset) - offset;
		}

		/**
		 * Bookmark lookups are forwarded without any offset translation, so what they return is in
		 * whole-tree terms.
		 */
		@Override
		public IntervalMap.Span findBookmark(String id) {
			return PieceList.this.findBookmark(id);
		}

		@Override
		public Collection getBookmarks() {
			return PieceList.this.getBookmarks();
		}

		/**
		 * Limits iteration to the piece's span in tree offsets, from its start to start plus
		 * getLength.
		 */
		@Override
		public CursorIterator getBookmarkIterator() {
			int start = startOffset();
			return PieceList.this.bookmarks.rangeIterator(start, getLength() + start);
		}

		@Override
		public BidiCursor getRun(int offset) {
			int startOffset = startOffset();
			return PieceList.this.getRun(startOffset + offset);
		}

		@Override
		public Object getRunTree() {
			return PieceList.this.getRunTree();
		}

		@Override
		public CursorIterator getRunIterator() {
			int start = startOffset();
			return PieceList.this.runs.rangeIterator(start, getLength() + start);
		}

		@Override
		public IntervalMap.Span addFrame(Style properties, int position) {
			int startOffset = startOffset();
			return PieceList.this.addFrame(properties, startOffset + position);
		}

		@Override
		public BidiCursor getFrame(int offset) {
			int startOffset = startOffset();
			return PieceList.this.getFrame(startOffset + offset);
		}

		@Override
		public Object getFrameTree() {
			return PieceList.this.getFrameTree();
		}

		@Override
		public CursorIterator getFrameIterator() {
			int start = startOffset();
			return PieceList.this.frames.rangeIterator(start, getLength() + start);
		}

		@Override
		public CursorIterator getFrameAt(int start, int end) {
			int startOffset = startOffset();
			return PieceList.this.frames.rangeIterator(startOffset + start, startOffset + end);
		}

		@Override
		public void setFrame(Style properties, int frameId, Span insertionPoint) {
			int startOffset = startOffset();
			PieceList.this.setFrame(properties, startOffset + frameId, insertionPoint);
		}

		@Override
		public Style getTreeNodeAt(int offset, int treeId, PropertyKind kind) {
			int startOffset = startOffset();
			return PieceList.this.getTreeNodeAt(startOffset + offset, treeId, kind);
		}

		@Override
		public int countInRange(int start, int length, PropertyKind kind) {
			int startOffset = startOffset();
			return PieceList.this.countInRange(startOffset + start, startOffset + length, kind);
		}

		@Override
		public Style getElementAt(int offset, PropertyKind kind) {
			int startOffset = startOffset();
			return PieceList.this.getElementAt(startOffset + offset, kind);
		}

		@Override
		public int getNodeStart(int offset) {

			int startOffset = startOffset();
			return PieceList.this.getNodeStart(startOffset + offset);
		}

		@Override
		public CharSequence getText(int start, int length) {
			int startOffset = startOffset();
			return PieceList.this.getText(startOffset + start, length);
		}

		/**
		 * With starts 0 and 10 in a tree of length 25, piece 0 has length 10 and piece 1 has
		 * length 15.
		 */
		@Override
		public int getLength() {
			int startOffset = pieces.get(pieceIndex).start;
			int pieceLength = (pieceIndex + 1 >= pieces.size() ? PieceList.this.getLength() : pieces.get(pieceIndex + 1).start)
					- startOffset;
			return pieceLength;
		}

		@Override
		public DocumentModel getDocument() {
			return PieceList.this.getOwner();
		}

		@Override
		public boolean hasBookmarks() {
			return PieceList.this.hasBookmarks();
		}

		@Override
		public int getRunLength(int start) {
			int startOffset = startOffset();
			return PieceList.this.getRunLength(startOffset + start);
		}

		@Override
		public int countRunsFrom(int start, PropertyKind kind) {
			int startOffset = startOffset();
			return PieceList.this.countRunsFrom(startOffset + start, kind);
		}

		/**
		 * When the frames map reports -1 for the offset, the length falls back to the rest of the
		 * piece: start 4 in a piece of length 15 gives 11.
		 */
		@Override
		public int getFrameLength(int start) {
			int offset = start + startOffset();
			int frameLength = PieceList.this.frames.spanLength(offset);
			if (frameLength == -1) {
				frameLength = getLength() - start;
			}
			return frameLength;
		}

		@Override
		public int getDistance(int start, int positions, PropertyKind kind) {
			int startOffset = startOffset();
			return PieceList.this.getDistance(startOffset + start, positions,
					kind);
		}

		@Override
		public boolean hasRunAt(int offset) {
			int startOffset = startOffset();
			return PieceList.this.hasRunAt(startOffset + offset);
		}

		public boolean isBreakable(int offset) {
			int startOffset = startOffset();
			return PieceList.this.isBreakable(startOffset + offset);
		}

		public void notifyInserted(int start, int count, Style frame) {

			int startOffset = startOffset();

		}

		public void notifyDeleted(int start, int count, Style frame) {

			int startOffset = startOffset();

		}

		@Override
		public void setListener(Observer listener) {

		}

	}

	// Created lazily and stored in the inherited builder field; the cast requires that field to
	// hold a PieceAppender.
	public PieceAppender getAppender() {
		if (this.builder == null) {
			this.builder = new PieceAppender(this);
		}
		return (PieceAppender) this.builder;
	}

	// Returns the run style stored on the piece at that index, which stays null until
	// PieceAppender closes the piece with a non-null style.
	@Override
	public Style hasFrameAt(int pieceIndex) {
		return pieces.get(pieceIndex).run;
	}

	@Override
	public int count() {
		return pieces.size();
	}

	// Listener offsets are relative to the containing piece: an edit at 105 in a piece starting at
	// 100 arrives as onChanged(5, count).
	@Override
	void notifyChanged(int start, int count) {
		int pieceIndex = findPieceIndex(start);
		Piece p = pieces.get(pieceIndex);
		if (p.view != null) {
			for (ChangeListener l : (ArrayList<ChangeListener>) p.view.listeners) {
				l.onChanged(start - p.start, count);
			}
		}
	}

	// Only the last piece's view listeners hear the reset.
	@Override
	void notifyReset() {
		Piece p = pieces.get(pieces.size() - 1);
		if (p.view != null) {
			for (ChangeListener l : (ArrayList<ChangeListener>) p.view.listeners) {
				l.onReset();
			}
		}
	}

	// Pieces after the one holding start move back by count, while that piece keeps its own start.
	// With starts 0, 10 and 20, removing 3 at 12 leaves 0, 10 and 17.
	@Override
	void notifyRemove(int start, int count) {
		int pieceIndex = findPieceIndex(start);
		int n = pieces.size();

		for (int i = pieceIndex + 1; i < n; i++) {
			Piece p = pieces.get(i);
			p.start -= count;
		}

		Piece p = pieces.get(pieceIndex);
		if (p.view != null) {
			for (ChangeListener l : (ArrayList<ChangeListener>) p.view.listeners) {
				l.onRemoved(start - p.start, count);
			}
		}
	}

	// Mirrors notifyRemove: inserting 3 at 12 turns starts 0, 10 and 20 into 0, 10 and 23. Later
	// starts are shifted before the listeners run, and the containing piece's start does not move,
	// so the relative offset is unaffected.
	@Override
	void notifyUpdate(int start, int count) {
		int pieceIndex = findPieceIndex(start);
		int n = pieces.size();

		for (int i = pieceIndex + 1; i < n; i++) {
			Piece p = pieces.get(i);
			p.start += count;
		}

		Piece p = pieces.get(pieceIndex);
		if (p.view != null) {
			for (ChangeListener l : (ArrayList<ChangeListener>) p.view.listeners) {
				l.onUpdated(start - p.start, count);
			}
		}
	}
}
