package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.property.Style;

/**
 * A list of pieces, each with the frame it was started with.
 */
public interface BuilderProvider {
	Style hasFrameAt(int pieceIndex);

	int count();
}
