package com.lanrobex.sdk.word.demo.office.word.loader;

import java.io.IOException;

/**
 * A position lies outside the piece table.
 */
public class PieceIndexException extends IOException {

	private static final long serialVersionUID = 1L;

	public PieceIndexException() {
	}
}
