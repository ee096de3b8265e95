/*
 * Reads a font signature from the attributes of a sig element and passes it to a weakly held
 * listener in one call on entry.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.font;

import com.lanrobex.sdk.word.demo.office.units.HexParser;
import com.lanrobex.sdk.word.demo.office.word.property.FontSignature.FontSignatureData;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SigElement extends Element2 {
	public static interface SigListener {
		public void setSignature(FontSignatureData signature);
	}
	
	protected WeakReference<SigListener> listener; 
	
	public SigElement(SigListener listener) {
		super("sig");
		if (listener != null)
			this.listener = new WeakReference<SigElement.SigListener>(listener);		
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);
		FontSignatureData data;
		String item;
		
		data = new FontSignatureData();
		item = getAttribute(attributes, "usb0", handler);
		// An absent attribute leaves that slot as FontSignatureData created it; a present one is
		// parsed by HexParser.parseHexLong, so usb0="80000003" would store 0x80000003.
		if (item != null)
			data.usb[0] = HexParser.parseHexLong(item);
		item = getAttribute(attributes, "usb1", handler);
		if (item != null)
			data.usb[1] = HexParser.parseHexLong(item);
		item = getAttribute(attributes, "usb2", handler);
		if (item != null)
			data.usb[2] = HexParser.parseHexLong(item);
		item = getAttribute(attributes, "usb3", handler);
		if (item != null)
			data.usb[3] = HexParser.parseHexLong(item);
		item = getAttribute(attributes, "csb0", handler);
		if (item != null)
			data.csb[0] = HexParser.parseHexLong(item);
		item = getAttribute(attributes, "csb1", handler);
		if (item != null)
			data.csb[1] = HexParser.parseHexLong(item);
		// All four usb words and both csb words are read before this single callback, so the
		// listener gets everything this element supplied at once.
		listener.get().setSignature(data);
	}
	
}
