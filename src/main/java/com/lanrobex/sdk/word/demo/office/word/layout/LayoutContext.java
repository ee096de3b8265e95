package com.lanrobex.sdk.word.demo.office.word.layout;

import java.util.Collection;
import com.lanrobex.sdk.word.demo.office.word.collection.BidiCursor;
import com.lanrobex.sdk.word.demo.office.word.collection.CursorIterator;
import com.lanrobex.sdk.word.demo.office.word.collection.IntervalMap;
import com.lanrobex.sdk.word.demo.office.word.model.Span;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * One text of a document with its runs, paragraphs, sections, table cells, bookmarks and frames, as layout reads it.
 */
public interface LayoutContext {
	DocumentModel getDocument();
	void addListener(ChangeListener list);
	int getDepth(int position, PropertyKind table);
	int findPosition(int anchor, int position, PropertyKind props);
	int getRunStart(int position);
	IntervalMap.Span findBookmark(final String name);
	Collection getBookmarks();
	CursorIterator getBookmarkIterator();
	BidiCursor getRun(int position);
	Object getRunTree();
	CursorIterator getRunIterator();
	IntervalMap.Span addFrame(Style frame, int start);
	BidiCursor getFrame(int position);
	Object getFrameTree();
	CursorIterator getFrameIterator();
	CursorIterator getFrameAt(int position, int direction);
	void setFrame(Style node, int position, Span span);
	Style getTreeNodeAt(int anchor, int position, PropertyKind tag);
	int countInRange(int from, int to, PropertyKind prop);
	Style getElementAt(int position, PropertyKind tree);
	int getNodeStart(int position);
	CharSequence getText(int from, int to);
	int getLength();
	boolean hasBookmarks();
	int getRunLength(int position);
	int countRunsFrom(int position, PropertyKind property);
	int getFrameLength(int position);
	int getDistance(int anchor, int position, PropertyKind property);
	boolean hasRunAt(int position);
	void setListener(Observer listener);
}
