package com.lanrobex.office.powerpoint;

/**
 * Told how a DocumentSession goes: started, document ready (or failed), ended. The calls come from
 * the session's worker threads.
 */
public interface DocumentSessionStatusListener {
	void onSessionStarted();

	void onDocumentReady();

	void onDocumentException(Exception e);

	void onSessionEnded();
}
