package com.lanrobex.sdk.word.demo.office.word.loader;

/**
 * A field being read: the text of its code, and whether its separator has been seen.
 */
class GroupFrame {
	String text = "";
	boolean ended;
}
