/*
 * Extends the document controller with word-processing features: statistics, pattern search that
 * steps forward and backward, listeners for comment, hyperlink and note clicks, and bookmark
 * listing and jumping.
 */
package com.lanrobex.sdk.word.demo.api;

import com.lanrobex.sdk.word.demo.api.event.CommentListener;
import com.lanrobex.sdk.word.demo.api.event.HyperlinkListener;
import com.lanrobex.sdk.word.demo.api.event.NoteListener;

import java.util.List;

public interface WordViewController extends DocumentViewController {
	// Statistics
	DocumentStatistics getDocumentStatistics();
	
	// Keywords searching
	boolean search(String pattern, boolean ignoreCase);
	boolean findPrev();
	boolean findNext();
	void finishSearch();
	
	void setCommentListener(CommentListener commentListener);
	void setHyperlinkListener(HyperlinkListener hyperlinkListener);
	void setNoteListener(NoteListener noteListener);
	
	// Bookmarks navigation
	List<String> listBookmarks();
	void goToBookmark(String bookmarkName);
}
