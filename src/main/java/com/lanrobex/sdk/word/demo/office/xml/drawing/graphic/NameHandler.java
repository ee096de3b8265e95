package com.lanrobex.sdk.word.demo.office.xml.drawing.graphic;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads the picture a "blip" element names: the relationship id of its embed attribute goes to the
 * listener.
 */
public class NameHandler extends Element2 {

	public interface NameListener {
		public void setName(String value);
	}

	protected WeakReference<NameListener> listener;

	public NameHandler(NameListener listener) {
		super(-1000, "blip");
		this.listener = new WeakReference<NameListener>(listener);
	}

	@Override
	public void enterElement(String qName, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(qName, attributes, handler);
		String embed = getAttribute(attributes, "embed", handler);
		if (embed != null) {
			this.listener.get().setName(embed);
		}
	}
}
