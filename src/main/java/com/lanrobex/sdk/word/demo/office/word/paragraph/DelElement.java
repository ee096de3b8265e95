package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the del element, which marks deleted run content, and notifies the listener.
 *
 *
 */
public class DelElement extends Element2 {
	protected WeakReference<DelListener> listener;
	
	/**
	 * Package-private, so only listeners in this package can receive deletion events.
	 */
	interface DelListener {
		public void onDelete();
		
	}

	public DelElement (DelListener listener) {
		super("del");
        // Checked only when assertions are enabled. Otherwise a null listener is wrapped and fails
        // later at get().
        assert (listener != null);
        this.listener = new WeakReference<DelListener>(listener);
	}

	/**
	 * Notifies the listener that deleted content starts.
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		// Called on every del element, regardless of its attributes.
		listener.get().onDelete();
	}
}
