/*
 * Reads a footer part from the zipped package. RelatedPart opens the zip entry named by the target
 * path, and the content handler built here processes its root element under the tag "ftr".
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.headerfooter;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;

import java.util.zip.ZipFile;

/** 页脚部分 */
public class FooterPart extends RelatedPart {
	public FooterPart(ZipFile zip, DocumentRelations locator, DocumentHandler handler,
			String target) throws Exception {
		super(zip, locator, handler, target);
		content = new HeaderFooterContent("ftr", handler);
	}

	@Override
	public ElementProcessor getContent() {
		return content;
	}

	protected HeaderFooterContent content;
}
