package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Told by a reader how its load goes: progress, the password it needs, and how it ended.
 */
public interface LoadCallback {
	void notifyLoad(int progress);

	String providePassword();

	boolean finished();

	void canceled();

	void finishedWithError(Throwable t);
}
