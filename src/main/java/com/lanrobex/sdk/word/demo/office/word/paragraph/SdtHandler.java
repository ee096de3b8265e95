/*
 * Handles an sdt element through a single child rule that sends sdtContent to one
 * SdtContentHandler. That handler is built in the constructor with the same DocumentHandler, and
 * the sdt's other children have no rule here.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph.SdtContentHandler;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;

public class SdtHandler extends ChoiceElement {
    public SdtHandler(DocumentHandler drawingTarget) {
        super("sdt");
        rules = new ChildRule[]{
                new ExternalPart("sdtContent", new SdtContentHandler(drawingTarget))
        };
    }
}
