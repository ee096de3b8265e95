package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Told when a range of a text changes, is inserted or removed, or the whole text is reset.
 */
public interface ChangeListener {
	void onChanged(int from, int count);

	void onReset();

	void onRemoved(int from, int count);

	void onUpdated(int from, int count);

	void beginBatch();

	void endBatch();
}
