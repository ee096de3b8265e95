/*
 * Represents the comments part of a package. openStream finds the target of the relation of type
 * "comments" and opens that entry, returning null when there is no such relation. getContent
 * supplies the CommentsParser, built once with the handler, as the processor for the part's XML.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx.comments;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class CommentsPart extends XmlPart {

	protected CommentsParser parser;

	public CommentsPart(ZipFile zipFile, DocumentRelations partName, DocumentHandler handler) throws Exception {
		super(zipFile, partName);
		parser = new CommentsParser(handler);
	}

	@Override
	public ElementProcessor getContent() {
		return parser;
	}

	@Override
	public Namespace getRootPart() {
		return resolveRootPart(-1);
	}

	@Override
	public InputStream openStream() throws Exception {
		InputStream retVal = null;

		String commentsPath = relations.getTargetOfType("comments");
		if (commentsPath != null) {
			retVal = openEntry(commentsPath);
		}

		return retVal;
	}

}
