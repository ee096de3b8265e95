/*
 * Handles an annotationRef element by running the UnsupportedElement entry logic and then telling
 * the content sink to end its current run. The sink is held weakly and is set only for a non-null
 * target.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.UnsupportedElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class AnnotationRefParser extends UnsupportedElement {
	public AnnotationRefParser(ContentSink target) {
		super("annotationRef");
		if (target != null)
			this.target = new WeakReference<ContentSink>(target);
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);
		target.get().endRun();
	}

	protected WeakReference<ContentSink> target;
}
