/*
 * Gives header and footer parts a block container handler whose tag name is chosen by the caller,
 * such as "hdr" or "ftr".
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.headerfooter;

import com.lanrobex.sdk.word.demo.office.word.paragraph.BlockContainerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;

/** 页眉页脚内容的处理类 */
public class HeaderFooterContent extends BlockContainerHandler {
	public HeaderFooterContent(String tagName, DocumentHandler handler) {
		super(tagName, handler);
	}
}
