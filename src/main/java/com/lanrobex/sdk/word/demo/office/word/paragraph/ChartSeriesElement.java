package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A reference to a footnote or endnote in a run: the note's id, and whether the run gives its own
 * mark (customMarkFollows), are passed on when the element starts. Without an id nothing is sent.
 */
public abstract class ChartSeriesElement extends Element2 {

	protected WeakReference<ContentSink> target;

	public ChartSeriesElement(String tagName, ContentSink target) {
		super(tagName);
		if (target != null) {
			this.target = new WeakReference<ContentSink>(target);
		}
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		String id = getAttribute(attrs, "id", handler);
		if (id != null) {
			String custom = getAttribute(attrs, "customMarkFollows", handler);
			setBooleanProperty(id, custom != null && BooleanProperty.parseBoolean(custom));
		}
	}

	/**
	 * Receives the note id and whether the mark is the run's own text.
	 */
	public abstract void setBooleanProperty(String id, boolean customMark) throws ParseException2;
}
