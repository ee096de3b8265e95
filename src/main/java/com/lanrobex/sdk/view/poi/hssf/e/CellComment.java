package com.lanrobex.sdk.view.poi.hssf.e;

import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;

/**
 * A cell comment.
 */
public class CellComment {

	private final RichTextString text;

	public CellComment(String text) {
		this.text = new RichTextString(text);
	}

	public RichTextString getString() {
		return text;
	}
}
