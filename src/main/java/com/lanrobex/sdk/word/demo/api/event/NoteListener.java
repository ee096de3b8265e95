/*
 * Callback for a clicked note; the SparseArray's integer keys pick out the note's parts, and the
 * constants name its type.
 */
package com.lanrobex.sdk.word.demo.api.event;

import android.util.SparseArray;

public interface NoteListener {
	public static final int 
		TYPE_INVALID_NOTE = 0,
		TYPE_FOOTNOTE = 1,
		TYPE_ENDNOTE = 2;
		
	// 0 - TYPE_FOOTNOTE
	// 1 - Note ID
	// 2 - HTML of note content
	void onNoteClick(SparseArray<String> note);
}
