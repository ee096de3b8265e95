package com.lanrobex.sdk.word.demo.office.word.loader;

import java.io.IOException;

/**
 * Follows the entries of one table while the text of a part is walked: step and reset move
 * through it by character position, covers tells whether an entry ends at a position, flush
 * writes it.
 */
public interface SegmentHandler {
	void flush() throws IOException;

	boolean covers(int position);

	void step(int position);

	void reset(int position);
}
