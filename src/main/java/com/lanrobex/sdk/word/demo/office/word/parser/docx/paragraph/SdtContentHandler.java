/*
 * Reuses BlockContainerHandler for the sdtContent element, passing along the document handler it
 * receives.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph;

import com.lanrobex.sdk.word.demo.office.word.paragraph.BlockContainerHandler;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;

public class SdtContentHandler
	extends BlockContainerHandler
{
	public SdtContentHandler(DocumentHandler doc) {
		super("sdtContent", doc);
	}
}
