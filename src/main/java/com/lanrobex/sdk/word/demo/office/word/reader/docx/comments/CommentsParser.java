/*
 * Binds the comments element name to a single CommentParser that reports to the given handler.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx.comments;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.Element2;

public class CommentsParser extends Element2 {

	public CommentsParser(DocumentHandler handler) {
		super("comments", new CommentParser(handler));
	}
}
