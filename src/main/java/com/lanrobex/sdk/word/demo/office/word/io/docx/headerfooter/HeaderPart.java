/*
 * Reads a header part from the zipped package. RelatedPart opens the zip entry named by the target
 * path, and the handler built here processes the root element tagged "hdr".
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.headerfooter;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;

import java.util.zip.ZipFile;

/** 页眉部分 */
public class HeaderPart extends RelatedPart {
	public HeaderPart(ZipFile zip, DocumentRelations locator,
			DocumentHandler handler, String target) throws Exception {
		super(zip, locator, handler, target);
		// This is assigned only after the super constructor returns, so content is null until
		// then.
		content = new HeaderFooterContent("hdr", handler);
	}

	@Override
	public ElementProcessor getContent() {
		return content;
	}

	protected HeaderFooterContent content;
}
