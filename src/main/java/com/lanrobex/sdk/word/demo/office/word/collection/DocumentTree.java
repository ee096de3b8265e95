/*
 * Holds one document's text together with range stores for span, paragraph and section styles, a
 * cell store for table entries, and interval maps for runs, bookmarks and frames, and answers
 * layout queries against them. Content is written through the TreeBuilder returned by getBuilder,
 * which appends text and inserts style records at the current end. Registered ChangeListeners are
 * told about changed, removed, updated or reset ranges. The owning JournalStore is held weakly and
 * supplies the file system for the text file and the index passed to each RunStack. Fields marked
 * transient are not serialized; setOwner reattaches an owner and reloads the text file named from
 * the stored index.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.model.Span;
import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout.Observer;
import com.lanrobex.sdk.word.demo.office.word.layout.TextSequence;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.EmptyStyle;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeMap;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeStore;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.TrackedRangeMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

/**
 * As the listener of its three TrackedRangeMaps, onValue seeks each reported RunStack to the
 * owner's index.
 */
public class DocumentTree implements TrackedRangeMap.Listener, LayoutContext, Serializable {
	
	
	private static final int BUFFER_SIZE = 128;
	private static final long serialVersionUID = -1293733032180857855L;
	transient Observer listener;
	/**
	 * Called in registration order by every notify method; close empties it.
	 */
	transient ArrayList<ChangeListener> listeners= new ArrayList<ChangeListener>();
	transient byte [] buffer= new byte[BUFFER_SIZE];
	transient ByteArrayOutputStream output= new ByteArrayOutputStream();
	/**
	 * Returned by getElementAt whenever a style tree has no RunStack at the queried position.
	 */
	Style fallback= new DefaultProperties();
	/**
	 * Created lazily by getBuilder; TreeBuilder.reset sets it back to null, so the next getBuilder
	 * call starts with fresh builder state.
	 */
	transient TreeBuilder builder= null;
	/**
	 * getOwnerIndex dereferences this without a null check, so the owner must still be reachable
	 * whenever RunStacks are created or attached.
	 */
	transient WeakReference<JournalStore> owner;
	/**
	 * Used in the text file name "txt" + index, both when the tree is constructed and when
	 * setOwner reloads it.
	 */
	private int index;
	TextSequence text;
	RangeStore spanTree;
	RangeStore paragraphTree;
	private RangeStore sectionTree;
	RangeStore cellTree;
	/**
	 * Unlike runs and bookmarks, frames is built with an extra false argument.
	 */
	IntervalMap runs;
	IntervalMap bookmarks;
	IntervalMap frames;
	@Override
	public DocumentModel getDocument() {
		return getOwner();
	}
	
	/**
	 * Reads a single object from the given byte range; any exception, including malformed data or
	 * a missing class, is swallowed and null is returned.
	 */
	protected static Object deserialize(byte[] buffer, int off, int len) {
		Object result= null;
		try{
			ByteArrayInputStream byteIn = new ByteArrayInputStream(buffer, off, len);
			ObjectInputStream objIn = new ObjectInputStream(byteIn);
			result = objIn.readObject();
			objIn.close();
			byteIn.close();
			objIn.close();
			byteIn.close();
		}catch (RuntimeException e) {
		} catch (Exception e) {
		}
		return result;
	}

	public DocumentTree(JournalStore owner, int position, boolean create ) throws IOException {
		this.owner= new WeakReference<JournalStore>(owner);
		this.index= position;
		text= new TextTree(owner.fileSystem, "txt" + position, true);
		this.spanTree= new TrackedRangeMap(this);
		this.paragraphTree= new TrackedRangeMap(this);
		this.sectionTree= new TrackedRangeMap(this);
		// When create is false, seeds one newline and an empty-style RunStack at offset 0 in each
		// of the three style trees, so lookups at position 0 find a value.
		if ( ! create ) {
			text.append( "\n" );
			RunStack run= new RunStack(EmptyStyle.EMPTY, getOwnerIndex() );
			this.spanTree.insertValue(run, 0);
			RunStack pFrame= new RunStack(EmptyStyle.EMPTY, getOwnerIndex() );
			this.paragraphTree.insertValue(pFrame, 0);
			RunStack secFrame= new RunStack(EmptyStyle.EMPTY, getOwnerIndex() );
			this.sectionTree.insertValue(secFrame, 0);
		}
		// cellTree is a plain RangeMap with no listener, unlike the three style trees.
		cellTree= new RangeMap();
		runs= new IntervalMap(true);
		bookmarks= new IntervalMap(true);
		frames= new IntervalMap(true, false);
	}
	
	@Override
	public void addListener(ChangeListener list) {
		this.listeners.add(list);
	}

	/**
	 * Nulls the three style trees, so any later call that goes through selectTree gets a null
	 * tree; text, cellTree and the interval maps are kept.
	 */
	public void close() {
		try{
			this.output.close();
		}catch(Exception e) {
			e.printStackTrace();
		}
		this.listeners.clear();
		this.listener= null;
		this.spanTree= null;
		this.paragraphTree= null;
		this.sectionTree= null;
	}
	
	@Override
	public int getDepth(int position, PropertyKind table) {
		RangeStore tree= selectTree(table);
		return 1 + tree.previousBoundary(position);
	}
	
	@Override
	public int findPosition( int anchor, int position, PropertyKind props ) {
		// Walks the cell entries backward, starting from the entry at the anchor. An entry of the
		// requested row kind whose index equals position wins at once; otherwise result keeps the
		// iterator index of the last such entry seen with a larger index. The walk stops at a
		// cell-property entry lying before position once result is positive, and -1 comes back
		// when nothing matched.
		RangeIterator iter= this.cellTree.iteratorAt(anchor + 1);
		int result= -1;
		while (iter.hasPrevious()) {
			CellEntry entry= (CellEntry)iter.previous();
			if (entry.isRowKind(props)) {
				int current= entry.getIndex();
				if (current == position) {
					return iter.currentIndex();
				} else if (current > position) {
					result= iter.currentIndex();
				}
			}
			if (entry.appliesTo(PropertyKind.cellProperties) && entry.position < position) {
				// The test is result > 0, not result >= 0, so a candidate found at iterator index
				// 0 does not end the walk.
				if (result > 0) {
					break;
				}
			}
		}
		return result;
	}
	
	@Override
	public int getRunStart(int position) {
		return runs.depthAt(position);
	}
	
	@Override
	public IntervalMap.Span findBookmark(final String name) {
		// Matches on the string stored under property 400, with "" as the default, so an unnamed
		// bookmark matches only an empty name.
		return this.bookmarks.findMatch(new IntervalMap.Predicate(){

			public boolean matches(Style obj) {
				String key= obj.getString(400, ""); //$NON-NLS-1$
				return key.equals(name);
			}

			@Override
			public boolean matches(Object obj) {
				return matches((Style)obj);
			}});
	}
	
	@Override
	public Collection getBookmarks() {
		return this.bookmarks.spans();
	}
	
	@Override
	public CursorIterator getBookmarkIterator() {
		return this.bookmarks.rangeIterator();
	}

	@Override
	public BidiCursor getRun(int position) {
		return runs.valuesAt(position);
	}
	
	@Override
	public Object getRunTree() {
		return this.runs;
	}
	
	@Override
	public CursorIterator getRunIterator() {
		return runs.rangeIterator();
	}
	
	/**
	 * This index is what every RunStack is created with or seeked to.
	 */
	protected int getOwnerIndex() {
		return this.owner.get().position;
	}
	
	@Override
	public IntervalMap.Span addFrame(Style frame, int start) {
		return this.frames.spanOf(frame, start);
	}
	
	@Override
	public BidiCursor getFrame(int position) {
		return this.frames.valuesAt(position);
	}
	
	@Override
	public Object getFrameTree() {
		return this.frames;
	}
	
	@Override
	public CursorIterator getFrameIterator() {
		return this.frames.rangeIterator();
	}

	@Override
	public CursorIterator getFrameAt(int position, int direction) {
		return this.frames.rangeIterator(position, direction);
	}
	
	@Override
	public void setFrame(Style node, int position, Span span) {
		this.frames.locateRun(node, position, span);
	}
	
	public int getIndex() {
		return this.index;
	}
	
	@Override
	public Style getTreeNodeAt( int anchor, int position, PropertyKind tag ) {
		// Scans forward from the anchor and returns the style of the first applicable entry whose
		// position equals position. The first applicable entry with a smaller position ends the
		// scan.
		RangeIterator iter= cellTree.iteratorAt(anchor + 1);
		while (iter.hasNext()) {
			CellEntry next= (CellEntry)iter.next();
			if (next.appliesTo(tag)) {
				if (next.position == position) {
					return next.getStyle(tag);
				}
				if (next.position < position) {
					break;
				}
			}
			
		}
		// When no entry matches, each of the three table kinds gets its own default style; kinds
		// are compared by code here, not by identity as in selectTree, and any other kind throws.
		if (tag.getCode() == PropertyKind.cellProperties.getCode()) {
			return TableIds.DEFAULT_INSTANCE;
		} else if (tag.getCode() == PropertyKind.tableRowProperties.getCode()) {
			return DefaultTableProperties.DEFAULTS;
		} else if (tag.getCode() == PropertyKind.tableProperties.getCode()) {
			return DefaultCharacterProperties.DEFAULTS;
		} else {
			throw new IllegalArgumentException( "Position is not in table." );
		}
	}

	public TreeBuilder getBuilder() {
		if ( this.builder == null ) {
			this.builder= new TreeBuilder(this);
		}
		return this.builder;
	}
	
	@Override
	public int countInRange(int from, int to, PropertyKind prop) {
		return selectTree(prop).lengthBetween(from, to);
	}

	@Override
	public Style getElementAt(int position, PropertyKind tree) {
		// The stored value is cast to RunStack, so every value in the three style trees must be
		// one.
		Style result= (RunStack)selectTree(tree).get(position);
		if ( result == null ) {
			result= fallback;
		}
		return result;
	}

	
	protected RangeStore getSpanTree() {
		return this.spanTree;
	}

	@Override
	public int getNodeStart(int position) {
		int result= 0;
		RangeIterator iter= this.cellTree.iteratorAt( position + 1 );
		if ( !iter.hasPrevious() ) {
			result= 0;
		} else {
			CellEntry frame= (CellEntry)iter.previous();
			if ( frame.isRowKind(PropertyKind.cellProperties) ) {
				result= frame.getIndex();
			} else if (frame.appliesTo(PropertyKind.tableProperties)) {
				result= frame.position - 1;
			}
		}
		return result;
	}

	protected RangeStore getCellTree() {
		return this.cellTree;
	}

	@Override
	public CharSequence getText(int from, int to) {
		return text.subSequence(from, to);
	}
	
	@Override
	public int getLength() {
		return text.length();
	}
	
	private RangeStore selectTree(PropertyKind prop) {
		RangeStore result;
		// Compares kinds by identity, so only these three constants are accepted; every other
		// kind, including table kinds, throws.
		if ( prop == PropertyKind.spanProperties ) {
			result= spanTree;
		} else if ( prop == PropertyKind.paragraphProperties ) {
			result= paragraphTree;
		} else if ( prop == PropertyKind.sectionProperties ) {
			result= sectionTree;
		} else {
			throw new IllegalArgumentException( "No tree for this element type." );
		}
		return result;
	}

	public JournalStore getOwner() {
		return this.owner.get();
	}

	@Override
	public boolean hasBookmarks() {
		return ! this.bookmarks.isEmpty();
	}

	@Override
	public int getRunLength(int position) {
		return this.runs.spanLength(position);
	}

	@Override
	public int countRunsFrom(int position, PropertyKind property) {
		// A negative boundary means none follows, so the count runs to the end of the text;
		// otherwise it includes the boundary itself, e.g. position 5 and boundary 9 give 5.
		int boundary= selectTree(property).nextBoundary(position);
		return boundary < 0 ? this.text.length() - position : boundary - position + 1;
	}
	
	@Override
	public int getFrameLength(int position) {
		// A result of -1 marks a frame that is open to the end, so the remaining text length is
		// used instead; with length 100 and position 40 the result is 60.
		int result= this.frames.spanLength(position);
		if ( result == -1 ) {
			result= getLength() - position;
		}
		return result;
	}

	@Override
	public int getDistance(int anchor, int position, PropertyKind property) {
		// The index is read before next() so that it belongs to the entry about to be tested. The
		// first applicable entry at or before position gives its distance from the anchor; with no
		// such entry, the distance runs to the end of the text.
		RangeIterator iter= cellTree.iteratorAt( anchor + 1 );
		while ( iter.hasNext() ) {
			int offset= iter.currentIndex();
			CellEntry next= (CellEntry)iter.next();
			if ( next.appliesTo(property) && next.position <= position ) {
				return offset - anchor;
			}
		}
		return this.text.length() - anchor;
	}
	
	private boolean hasFrameAt( int position ) {
		return this.frames.isBoundary( position );
	}
	
	@Override
	public boolean hasRunAt( int position ) {
		return this.runs.isUnmarked(position);
	}
	
	/**
	 * Callbacks must not add listeners, because the for-each iterator over an ArrayList throws
	 * ConcurrentModificationException if the list changes during the loop.
	 */
	void notifyChanged( int from, int to ) {
		for ( ChangeListener list: listeners ) {
			list.onChanged( from, to );
		}
	}
	
	void notifyReset() {
		for ( ChangeListener list: listeners ) {
			list.onReset();
		}
	}
	
	void notifyRemove(int from, int to) {
		for (ChangeListener list : listeners) {
			list.onRemoved(from, to);
		}
	}
	
	void notifyUpdate(int from, int to) {
		for (ChangeListener list : listeners) {
			list.onUpdated(from, to);
		}
	}

	@Override
	public void onValue(Object value) {
		this.attach((RunStack)value);
	}

	public void attach( RunStack frame ) {
		frame.seek( getOwnerIndex() );
	}

	// Inserts a new RunStack for the given style into the paragraph tree at the anchor.
	RunStack createRunFrame( int anchor, Style item ) {
		RunStack result= new RunStack( item, getOwnerIndex() );
		this.paragraphTree.insertValue( result, anchor );

		return result;
	}

	RunStack createFrame( int anchor, Style item ) {
		RunStack result= new RunStack( item, getOwnerIndex() );
		this.sectionTree.insertValue(result, anchor);
		return result;
	}

	@Override
	public void setListener(Observer listener) {
		this.listener= listener;
	}

	/**
	 * The text field must hold a TextTree, since the cast is unchecked; it reloads the text file
	 * named from the stored index through the new owner's file system.
	 */
	void setOwner( JournalStore owner ) throws IOException {
		this.owner= new WeakReference<JournalStore>(owner );
		TextTree text= (TextTree) this.text;
		text.load( owner.fileSystem, "txt" + this.index, true ); //$NON-NLS-1$
	}

	/**
	 * A break is allowed when the span before the anchor has property 126 unset,
	 * property 121 unset, and no frame boundary lies at the anchor.
	 * @param anchor The position to test
	 * @return true if a line break is allowed here.
	 */
	public boolean isBreakable( int anchor ) {
		boolean result= false;
		// Position 0 has no preceding span to inspect, so it is never breakable.
		if ( anchor > 0 ) {
			Style prior= getElementAt( anchor - 1, PropertyKind.spanProperties );
			if ( ! prior.getBoolean(126, false) && prior.getInt(121, -1) == -1 && ! hasFrameAt( anchor ) ) {
				result= true;
			}
		}
		return result;
	}

	public RangeStore getSectionTree() {
		return sectionTree;
	}
}
