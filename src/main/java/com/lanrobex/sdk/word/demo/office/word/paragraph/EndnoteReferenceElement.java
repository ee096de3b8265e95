/*
 * Reuses ChartSeriesElement for endnoteReference and redirects each boolean property to the sink's
 * setTargetFlag.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

/**
 * EndnoteReferenceElement specifies an anchor for an endnote.
 */
public class EndnoteReferenceElement extends ChartSeriesElement {
	public EndnoteReferenceElement(ContentSink target) {
		super("endnoteReference", target);	
	}

	@Override
	public void setBooleanProperty(String name, boolean value) throws ParseException2 {
		target.get().setTargetFlag(name, value);
	}
}
