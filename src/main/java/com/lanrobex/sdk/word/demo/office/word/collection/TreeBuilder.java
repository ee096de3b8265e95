/*
 * Fills a DocumentTree in document order. appendText appends characters and moves position to the
 * new text end, and each end method inserts a RunStack with a pending style at the last appended
 * character into the paragraph, section or span tree. beginSpan and endSpan push and pop nested
 * Span records, which keep start, end and final styles in CellEntry objects of the cell tree keyed
 * at the current position. Change notifications from endRow and endColumn are held back while any
 * span is open; an outermost span reports its whole range when it closes. Bookmarks, frames and
 * field values are placed on the owner's interval maps at the current position.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import android.util.SparseArray;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutBuilder;
import com.lanrobex.sdk.word.demo.office.word.property.EmptyStyle;
import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.SingleProperty;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TreeBuilder implements LayoutBuilder {
	
	/**
	 * One open nested span. begin records its start position and bumps the cell index there, and
	 * commit, finish and close write start, end and final styles into the CellEntry at the
	 * builder's current position.
	 */
	static class Span {
		private static String LOADER_TAG= "tableLoader"; //$NON-NLS-1$
		private int startIndex= -1;
		private int offset= 0;
		
		private WeakReference<TreeBuilder>owner;
		private Style finalFrame;
		private Style endFrame;
		private Style startFrame;
		
		public Span( TreeBuilder builder ) {
			this.owner= new WeakReference<TreeBuilder>(builder);
			finalFrame= null;
			endFrame= null;
			startFrame= null;
		}
		
		public void commit() {
			applyStart();
			this.startFrame= null;
		}
		
		public void finish() {
			applyEnd();
			this.endFrame= null;
		}
		
		public void close() {
			applyFinal();
			// Only the outermost span notifies, passing its start index and the length it covers
			// up to the current position.
			if ( owner.get().spanCount() == 1) {
				owner.get().owner.notifyChanged(startIndex, owner.get().position - startIndex);
			}
		}

		private void applyStart() {
			RangeStore frames= owner.get().owner.getCellTree();
			int position= owner.get().position;
			// A CellEntry created here records the span's offset as its position, not the current
			// text position.
			int start= offset;
			CellEntry table;
			if ( position != frames.nextBoundary(position) ) {
				//There is no table entry
				table= new CellEntry();
				table.position= start;
			} else {
				//Table entry is at current position
				table= (CellEntry)frames.get(position);
			}
			// Missing styles become EmptyStyle.EMPTY, so stored entries never hold a null start
			// style.
			if (startFrame == null) {
				startFrame= EmptyStyle.EMPTY;
			}
			table.startStyle= startFrame;
			frames.insertValue(table, position);
		}
		
		private void applyEnd() {
			RangeStore frames= owner.get().owner.getCellTree();
			int position= owner.get().position;
			boolean needsInit= false;
			int start= offset;
			CellEntry table;
			if ( position != frames.nextBoundary(position) ) {
				//There is no table entry
				table= new CellEntry();
				table.position= start;
				needsInit= true;
			} else {
				//Table entry is at current position
				table= (CellEntry)frames.get(position);
			}
			// An entry that already exists keeps its start style; only its end style is replaced.
			if (needsInit) {
				if (startFrame == null) {
					startFrame= EmptyStyle.EMPTY;
				}
				table.startStyle= startFrame;
			}
			if (endFrame == null) {
				endFrame= EmptyStyle.EMPTY;
			}
			table.endStyle= endFrame;
			frames.insertValue(table, position);
		}
		
		private void applyFinal() {
			RangeStore frames= owner.get().owner.getCellTree();
			int position= owner.get().position;
			boolean needsInit= false;
			int start= offset;
			CellEntry table;
			if ( position != frames.nextBoundary(position) ) {
				//There is no table entry
				table= new CellEntry();
				table.position= start;
				needsInit= true;
			} else {
				//Table entry is at current position
				table= (CellEntry)frames.get(position);
			}
			if (needsInit) {
				if (startFrame == null) {
					startFrame= EmptyStyle.EMPTY;
				}
				table.startStyle= startFrame;
			}
			// The end style is filled only if finish never set it, while the final style is always
			// written.
			if (table.endStyle == null) {
				if (endFrame == null) {
					endFrame= EmptyStyle.EMPTY;
				}
				table.endStyle= endFrame;
			}
			if (finalFrame == null) {
				finalFrame= EmptyStyle.EMPTY;
			}
			table.finalStyle= finalFrame;
			frames.insertValue(table, position);
		}
		
		private void updateOffset() {
			RangeStore frames= owner.get().owner.getCellTree();
			CellEntry table;
			// With no entry at the start, a new one takes the node start plus one as its index;
			// with an entry there, its index goes up by one. So if getNodeStart returns 3, offset
			// becomes 4, and a second span begun at the same position gets 5.
			if ( startIndex != frames.nextBoundary(startIndex) ) {
				//There is no table entry
				table= new CellEntry();
				table.setIndex(owner.get().owner.getNodeStart(startIndex) + 1);
				frames.insertValue(table, startIndex);
			} else {
				//Table entry is at current position
				table= (CellEntry)frames.get(startIndex);
				table.setIndex(table.getIndex() + 1);
			}
			this.offset= table.index;
		}

		public void setStartFrame(Style newFrame) {
			this.startFrame= newFrame;
		}

		public void setEndFrame(Style newFrame) {
			this.endFrame= newFrame;
		}

		public void setFinalFrame(Style newFrame) {
			this.finalFrame= newFrame;
		}

		public void begin() {
			this.startIndex= this.owner.get().position;
			updateOffset();
		}
		
	}
	
	/**
	 * The text length after the last appendText; every insertion and removal is keyed here.
	 */
	private int position;
	/**
	 * Pending paragraph style for endRow, cleared after use.
	 */
	private Style startFrame;
	/**
	 * Start of the paragraph range reported by endRow; columnStart plays the same role for
	 * endColumn and flush.
	 */
	private int rowStart;
	private Style headFrame;
	private Style tailFrame;
	private int columnStart;
	/**
	 * Stack of open spans; the last element is the innermost.
	 */
	private ArrayList<Span> spans= new ArrayList<Span>();
	/**
	 * Field values in insertion order, so removeLast takes back the most recent one.
	 */
	private ArrayList<FieldIds> values= new ArrayList<FieldIds>();
	/**
	 * Maps a bookmark key to the property-1300 marker that appendBookmark placed in the owner's
	 * runs map.
	 */
	private SparseArray<SingleProperty> bookmarks= new SparseArray<SingleProperty>();
	
	/**
	 * Position where the last span closed. It starts at 0, so a span begun before any text is
	 * appended also gets a separating newline.
	 */
	private int lastSpanStart= 0;
	public DocumentTree owner;
	
	TreeBuilder( DocumentTree owner ) {
		this.owner= owner;
	}
	

	@Override
	public void removeFrame(Style value) {
		// Removes the value from the owner's bookmarks map, the map insertFrame writes to.
		this.owner.bookmarks.removeValueAt(position, value);
	}

	@Override
	public void commit() {
		Span span= currentSpan();
		if (span != null) {
			span.commit();
		}
	}

	@Override
	public void removeBookmark(int keyId) {
		Style bookmark= bookmarks.get(keyId);
		if(bookmark != null) {
			if (bookmark != null) {
				bookmarks.remove(keyId);
				this.owner.runs.removeValueAt(position, bookmark);
			}
		}
	}

	@Override
	public void removeLast() {
		// Requires at least one value added through addValue; with none, get(-1) throws.
		int last= this.values.size() - 1;
		FieldIds value= this.values.get(last);
		this.values.remove(last);
		this.owner.frames.removeValueAt(position, value);
	}
	
	@Override
	public void endRow() {
		if (startFrame == null) {
			startFrame= EmptyStyle.EMPTY;
		}
		RunStack frame= new RunStack(startFrame, 0);
		// The RunStack covers the last appended character, so text must be appended before a row
		// is ended.
		owner.paragraphTree.insertValue(frame, position - 1);
		if (!hasOpenSpan()) {
			owner.notifyChanged(rowStart, position - rowStart);
		}
		rowStart= position;
		this.startFrame= null;
	}


	@Override
	public void endCell() {
		Span span= currentSpan();
		if (span != null) {
			span.finish();
			// Resets listeners only when the span being finished is the outermost one.
			if ( spans.size() <= 1 ) {
				owner.notifyReset();
			}
		}
	}
	

	@Override
	public void endCurrent() {
		if (headFrame == null) {
			headFrame= EmptyStyle.EMPTY;
		}
		RunStack cur= new RunStack(headFrame, 0);
		owner.getSectionTree().insertValue(cur, position - 1);
		headFrame= null;
	}

	@Override
	public void endColumn() {
		if (tailFrame == null) {
			tailFrame= EmptyStyle.EMPTY;
		}
		RunStack frame= new RunStack(tailFrame, 0);
		owner.spanTree.insertValue(frame, position - 1);
		if (!hasOpenSpan()) {
			owner.notifyChanged(columnStart, position - columnStart);
		}
		columnStart= position;
		tailFrame= null;
	}

	@Override
	public void endSpan() {
		Span span= currentSpan();
		if (span != null) {
			span.close();
		}

		
		// Pops the span even after close, but lastSpanStart moves only when a span was actually
		// open.
		int last= spans.size() - 1;
		if (last >= 0) {
			spans.remove(last);
			lastSpanStart= position;
		}
	}
	
	private Span currentSpan() {
		int last= spans.size() - 1;
		Span span= last >= 0 ? spans.get(last) : null;
		return span;
	}


	private boolean hasOpenSpan() {
		return spans.size() > 0;
	}


	@Override
	public void reset() {
		// Detaches this builder from its owner, so the next getBuilder call creates a new one.
		owner.builder= null;
	}
	
	public void flush() {
		owner.notifyChanged(columnStart, position - columnStart);
	}


	@Override
	public void setBeginFrame(Style newFrame) {
		Span span= currentSpan();
		if (span != null) {
			span.setStartFrame(newFrame);
		}
	}


	@Override
	public void setPendingFrame(Style newFrame) {
		this.startFrame= newFrame;
	}

	@Override
	public void setHeadFrame(Style newFrame) {
		this.headFrame= newFrame;
	}

	@Override
	public void setTailFrame(Style newFrame) {
		this.tailFrame= newFrame;
	}

	@Override
	public void setEndFrame(Style newFrame) {
		// This setter feeds the span's final style, while setLastFrame feeds its end style.
		Span span= currentSpan();
		if (span != null) {
			span.setFinalFrame(newFrame);
		}
	}


	@Override
	public void setLastFrame(Style newFrame) {
		Span span= currentSpan();
		if (span != null) {
			span.setEndFrame(newFrame);
		}
	}

	@Override
	public void insertFrame(Style value) {
		// Puts the value into the owner's bookmarks map, not the frames map.
		this.owner.bookmarks.setAt(position, value);
	}

	@Override
	public void appendBookmark(int keyId) {
		SingleProperty bookmark= new SingleProperty(1300, IntValue.fromValue(keyId));
		this.bookmarks.append(keyId, bookmark);
		this.owner.runs.setAt(position, bookmark);
	}

	@Override
	public void addValue(FieldIds value) {
		this.owner.frames.setAt(position, value);
		this.values.add(value);
	}
	
	@Override
	public void beginSpan() {
		// Two spans meeting at the same position get a newline and a row end between them.
		if ( lastSpanStart == position ) {
			appendText( "\n" ); //$NON-NLS-1$
			endRow();
		}
		Span span= new Span(this);
		span.begin();
		spans.add(span);
	}

	private int spanCount() {
		return this.spans.size();
	}
	
	@Override
	public void appendText(CharSequence characters) {
		this.owner.text.append(characters);
		// Position always follows the text end, including any text appended elsewhere.
		position= this.owner.text.length();
		if (!hasOpenSpan()) {
			owner.notifyReset();
		}
		
	}
}
