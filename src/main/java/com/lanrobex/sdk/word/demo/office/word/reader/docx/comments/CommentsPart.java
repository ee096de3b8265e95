package com.lanrobex.sdk.word.demo.office.word.reader.docx.comments;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.parts.XmlPartReader;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.rels.PartName;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class CommentsPart extends XmlPartReader {

	protected CommentsParser parser;

	public CommentsPart(ZipFile zipFile, PartName partName, DocumentHandler handler) throws Exception {
		super(zipFile, partName, handler);
		parser = new CommentsParser(handler);
	}

	@Override
	public ElementProcessor getRootHandler() {
		return parser;
	}

	@Override
	public Namespace getNamespace() {
		// Uses the namespace at index -1.
		return getNamespace(-1);
	}

	@Override
	public InputStream openStream() throws Exception {
		InputStream retVal = null;

		// A part without a path yields a null stream rather than an error.
		String commentsPath = part.getPath();
		if (commentsPath != null) {
			retVal = openEntry(commentsPath);
		}

		return retVal;
	}

}
