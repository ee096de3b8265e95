package com.lanrobex.sdk.word.demo.office.word.layout;

import java.io.Serializable;

/**
 * A view of a document that can be put back into a state it saved.
 */
public interface DocumentView {
	void restoreState(Serializable state);
}
