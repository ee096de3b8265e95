package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * Appends text, spans, rows, cells, bookmarks and frames to a text while it loads.
 */
public interface LayoutBuilder {
	void removeFrame(Style value);
	void commit();
	void removeBookmark(int keyId);
	void removeLast();
	void endRow();
	void endCell();
	void endCurrent();
	void endColumn();
	void endSpan();
	void reset();
	void setBeginFrame(Style newFrame);
	void setPendingFrame(Style newFrame);
	void setHeadFrame(Style newFrame);
	void setTailFrame(Style newFrame);
	void setEndFrame(Style newFrame);
	void setLastFrame(Style newFrame);
	void insertFrame(Style value);
	void appendBookmark(int keyId);
	void addValue(FieldIds value);
	void beginSpan();
	void appendText(CharSequence characters);
}
