package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

/**
 * Footnotes serve as a mechanism for referencing content in a standalone part.
 */
public class FootnoteReferenceElement extends ChartSeriesElement {
	public FootnoteReferenceElement(ContentSink target) {
		super("footnoteReference", target);	
	}

	@Override
	public void setBooleanProperty(String name, boolean value) throws ParseException2 {
		// Unlike endnote references, booleans here go to the footnote flags.
		target.get().setIdFlag(name, value);
	}
}
