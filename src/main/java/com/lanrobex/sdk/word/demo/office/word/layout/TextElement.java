package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * A piece of text of known length in a text tree.
 */
public interface TextElement {
	int length();
}
