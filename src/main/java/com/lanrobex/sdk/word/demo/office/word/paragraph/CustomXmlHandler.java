/*
 * Treats a customXml element as a block container, giving it the same paragraph, table, sdt,
 * bookmark and nested customXml children as its parent.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;

public class CustomXmlHandler extends BlockContainerHandler {
    public CustomXmlHandler(DocumentHandler drawingTarget) {
        super("customXml", drawingTarget);
    }

}
