package com.lanrobex.sdk.view.poi.hssf.e;

import com.lanrobex.sdk.view.poi.hssf.usermodel.RichTextString;

/**
 * A cell comment.
 */
public class n {

	private final RichTextString text;

	public n(String text) {
		this.text = new RichTextString(text);
	}

	public RichTextString q() {
		return text;
	}
}
